/*
 * The real SDK implementation, built only in the main process. The constructor injects its
 * dependencies, sets up the default notification channel, reads the API key from meta-data,
 * enables FCM and starts monitoring, in that order. Most methods launch GlobalScope coroutines or
 * enqueue services and jobs, so they return before their work finishes, and separate calls have no
 * guaranteed completion order. Settings end up in sharedEntryPoint, which receives the API key,
 * the advertising id and the enabled flag.
 */
package cloud.priravo.sdk

import android.app.Application
import android.content.SharedPreferences
import cloud.priravo.sdk.advertisingid.AidRetriever
import cloud.priravo.sdk.advertisingid.DEFAULT_AID
import cloud.priravo.sdk.firebase.FcmManager
import cloud.priravo.sdk.firebase.jobs.HandleFcmJob
import cloud.priravo.sdk.jobs.ProxiCloudJobScheduler
import cloud.priravo.sdk.location.LocationManager
import cloud.priravo.sdk.location.services.HandleCustomEventService
import cloud.priravo.sdk.location.services.LocationInfo
import cloud.priravo.sdk.notification.NotificationCreator
import cloud.priravo.sdk.services.SchedulePeriodicJobs
import cloud.priravo.sdk.utils.MetaDataParser
import cloud.priravo.sdk.wifi.ForegroundWifiManager
import cloud.priravo.sdkv3.SharedEntryPoint
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ProxiCloudSdkImpl(val application: Application) : ProxiCloudSdk() {
    @Inject
    lateinit var foregroundWifiManager: ForegroundWifiManager

    @Inject
    lateinit var metaDataParser: MetaDataParser

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var aidRetriever: AidRetriever

    @Inject
    lateinit var locationInfo: LocationInfo

    @Inject
    lateinit var locationManager: LocationManager

    @Inject
    lateinit var sharedEntryPoint: SharedEntryPoint

    @Inject
    lateinit var proxiCloudScheduler: ProxiCloudJobScheduler

    @Inject
    lateinit var schedulePeriodicJobs: SchedulePeriodicJobs

    @Inject
    lateinit var fcmManager: FcmManager

    init {
        // This must run first. Every lateinit field stays unset until inject fills it, and each
        // call below uses one of them.
        getProxiCloudComponent(application).inject(this)
        NotificationCreator.initDefaultNotificationChannel(application)
        // setApiKey only launches a coroutine, so the key may not be stored yet when enableFcm and
        // startMonitoring run.
        setApiKey()
        fcmManager.enableFcm()

        startMonitoring()
    }

    override fun setGdprConsent(consent: Boolean) {
        // This runs asynchronously. If setAdvertisingIdentifier is called around the same time,
        // whichever coroutine writes last sets the stored id.
        GlobalScope.launch {
            // Without consent an all-zero advertising id is sent
            val aid = if (consent) aidRetriever.getAdvertisingIdentifier() else DEFAULT_AID
            sharedEntryPoint.setAdvertisingIdentifier(aid)
        }
    }

    override fun startMonitoring() {
        locationManager.registerLocationUpdates()
        // This calls the injected SchedulePeriodicJobs object through its invoke operator.
        schedulePeriodicJobs()

        GlobalScope.launch {
            locationInfo.sendLocationInfo()
        }
    }

    override fun stopMonitoring() {
        // This only removes location updates. Periodic jobs scheduled by startMonitoring are left
        // in place.
        locationManager.unregisterLocationUpdates()
    }

    override fun sendCustomEvent(key: String, value: String) {
        HandleCustomEventService.enqueue(application, key, value)
    }

    override fun setApiKey() {
        GlobalScope.launch {
            val apiKey = metaDataParser.getStringValueFromMetaData("proxi_cloud_api_key")

            // When the meta-data entry is missing, nothing is sent, so sharedEntryPoint keeps
            // whatever key it had.
            apiKey?.let {
                sharedEntryPoint.setApiKey(it)
            }
        }
    }

    override fun setAdvertisingIdentifier(aid: String) {
        GlobalScope.launch {
            sharedEntryPoint.setAdvertisingIdentifier(aid)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        sharedEntryPoint.setEnabled(enabled)
    }

    override fun handleFcm(remoteMessage: RemoteMessage) {
        // The message is only queued here, and its handling happens later in a job outside this
        // call.
        HandleFcmJob.enqueue(proxiCloudScheduler, remoteMessage)
    }
}
