/*
 * Turns incoming FCM data into SDK actions and events, and registers the device with FCM.
 * handleMessage validates the data through FcmParser, shows the resulting action through
 * NotificationCreator, then reports an ENTER event with the current location and app state to
 * SharedEntryPoint. enableFcm subscribes to the default topic and fetches the token. The last sent
 * token is kept in SharedPreferences, so an unchanged token is not reported twice.
 */
package cloud.priravo.sdk.firebase

import android.app.Application
import android.content.SharedPreferences
import android.text.TextUtils
import cloud.priravo.sdk.ProxiCloudSdk
import cloud.priravo.sdk.location.GetLocation
import cloud.priravo.sdk.notification.NotificationCreator
import cloud.priravo.sdk.utils.fromAndroidLocation
import cloud.priravo.sdkv3.SharedEntryPoint
import cloud.priravo.sdkv3.model.Action
import cloud.priravo.sdkv3.model.Event
import cloud.priravo.sdkv3.model.TransitionType
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class FcmManager @Inject constructor(
    private val getLocation: GetLocation,
    private val notificationCreator: NotificationCreator,
    private val sharedPreferences: SharedPreferences,
    private val application: Application,
    private val sharedEntryPoint: SharedEntryPoint
) {

    /**
     * Messages that fail FcmParser.isMessageValid are dropped with no notification and no event.
     * ttl is in seconds and sentTime in epoch milliseconds, because FcmParser multiplies ttl by
     * 1000 before adding it.
     */
    suspend fun handleMessage(
        remoteMessageData: Map<String, String>,
        ttl: Int,
        sentTime: Long,
        isDataMessage: Boolean
    ) {
        val fcmParser = FcmParser(remoteMessageData, ttl, sentTime, isDataMessage)
        if(fcmParser.isMessageValid()) {
            val action = fcmParser.createAction()
            notificationCreator.notify(action)
            // A failed location lookup gives a null location rather than stopping the event.
            val location = getLocation().getOrNull()?.let {
                cloud.priravo.sdkv3.model.Location.fromAndroidLocation(it)
            }

            val event = Event(
                action = action,
                transitionType = TransitionType.ENTER,
                location = location,
                timestamp = System.currentTimeMillis(),
                triggerId = fcmParser.getTriggerId(),
                appLifecycle = sharedEntryPoint.lifecycle.value,
                locationPermission = sharedEntryPoint.locationPermission.value
            )

            sharedEntryPoint.reportEvent(event)
        }
    }

    /**
     * The topic subscription and the token fetch run only when a FirebaseApp exists and auto-init
     * is enabled. Each finishes asynchronously, so this method returns before either result is
     * known.
     */
    fun enableFcm() {
        val apps = FirebaseApp.getApps(application)
        if (apps.isNotEmpty() && FirebaseMessaging.getInstance().isAutoInitEnabled) {
            subscribeToTopic()
            retrieveAndSendToken()
        } else {
            println("FCM: Could not subscribe to default topic, FirebaseMessaging not initialized or no default FirebaseApp")
        }
    }

    private fun subscribeToTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic(DefaultSettings.DEFAULT_FCM_TOPIC)
            .addOnCompleteListener { task ->
                var msg = "FCM: Subscribed to default topic"
                if (!task.isSuccessful) {
                    msg = "FCM: Could not subscribe to default topic ${task.exception?.toString()}"
                }
                println(msg)
            }
    }

    private fun retrieveAndSendToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            saveAndSendNewToken(token)
        }
    }

    /**
     * A null token, or one equal to the stored value, is ignored. Otherwise the token is stored
     * first and then sent as a custom event whose name is the same preference key.
     */
    private fun saveAndSendNewToken(newToken: String?) {
        val oldToken = sharedPreferences.getString(FCM_SEND_TOKEN_EVENT_KEY, "") ?: ""
        if (!TextUtils.equals(newToken, oldToken) && newToken != null) {
            sharedPreferences.edit().putString(FCM_SEND_TOKEN_EVENT_KEY, newToken).apply()
            ProxiCloudSdk.getInstance(application)
                .sendCustomEvent(FCM_SEND_TOKEN_EVENT_KEY, newToken)
        }
    }

    private companion object {
        private const val FCM_SEND_TOKEN_EVENT_KEY = "fcm_token"
    }
}
