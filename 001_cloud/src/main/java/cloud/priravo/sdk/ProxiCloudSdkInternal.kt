/*
 * Wires the SDK's background work together and gives it one internal entry point. Building the
 * singleton starts startup work in the injected coroutine scope and registers named foreground
 * tasks. Those tasks call back into this class's own suspend methods. Every public method fetches
 * its manager or scheduler from a Dagger `Lazy`, so that dependency is only created on first use.
 */
package cloud.priravo.sdk

import cloud.priravo.di.ProxiCloudScope
import cloud.priravo.sdk.jobs.EventReactionsSyncWorkScheduler
import cloud.priravo.sdk.jobs.ForegroundJobScheduler
import cloud.priravo.sdk.jobs.wifi.WifiScanWorkScheduler
import cloud.priravo.sdk.location.model.LocationDetails
import cloud.priravo.sdk.managers.AdvertisingIdManager
import cloud.priravo.sdk.managers.CurrentLocationPermissionManager
import cloud.priravo.sdk.managers.EventReactionsSyncManager
import cloud.priravo.sdk.managers.LegacyCodeCleanUpManager
import cloud.priravo.sdk.managers.SettingsManager
import cloud.priravo.sdk.wifi.StartSingleWifiScanResult
import cloud.priravo.sdk.wifi.WifiLocationScheduler
import cloud.priravo.sdk.wifi.WifiScanManager
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The foreground scheduler and clean-up manager are plain constructor parameters because they are
 * used only during `init`; they are not kept as fields.
 */
@Singleton
internal class ProxiCloudSdkInternal @Inject constructor(
        foregroundJobScheduler: ForegroundJobScheduler,
        legacyCodeCleanUpManager: LegacyCodeCleanUpManager,
        private val eventReactionsSyncWorkScheduler: Lazy<EventReactionsSyncWorkScheduler>,
        private val settingsManager: Lazy<SettingsManager>,
        private val advertisingIdManager: Lazy<AdvertisingIdManager>,
        private val wifiLocationScheduler: Lazy<WifiLocationScheduler>,
        private val wifiScanWorkScheduler: Lazy<WifiScanWorkScheduler>,
        private val wifiScanManager: Lazy<WifiScanManager>,
        private val currentLocationPermissionManager: Lazy<CurrentLocationPermissionManager>,
        private val eventReactionsSyncManager: Lazy<EventReactionsSyncManager>,
        @ProxiCloudScope private val proxiCloudScope: CoroutineScope
) {
    init {
        // The launch returns at once, so construction does not wait for this work. Inside the
        // coroutine the four steps run in order, and if one throws, the steps after it are
        // skipped.
        proxiCloudScope.launch {
            eventReactionsSyncWorkScheduler.get().startPeriodicSync()

            wifiLocationScheduler.get().startMonitoring()

            logCurrentPermissionLevel()

            legacyCodeCleanUpManager.cleanUp()
        }

        // Each name maps to a method on this instance, so a task runs whatever that method
        // currently delegates to.
        foregroundJobScheduler.configure {

            task("SYNC_EVENT_REACTIONS") { syncEventReactions() }

            task("UPDATE_SETTINGS") { updateSettings() }

            task("LOG_CURRENT_PERMISSION_LEVEL") { logCurrentPermissionLevel() }

            task("SCAN_WIFI", true) { startForegroundWifiMonitoring() }

        }
    }

    suspend fun startAndHandleSingleWifiScan(
        timeoutMillis: Long,
        location: LocationDetails
    ): StartSingleWifiScanResult = wifiScanManager.get().startSingleScanAndHandleResult(timeoutMillis, location)

    suspend fun syncEventReactions() {
        eventReactionsSyncManager.get().startSync()
    }

    suspend fun updateSettings() {
        settingsManager.get().updateSettings()
    }

    suspend fun logCurrentPermissionLevel() {
        currentLocationPermissionManager.get().logCurrentLocationPermissionLevel()
    }

    fun scheduleWifiScanWorker(location: LocationDetails) {
        wifiScanWorkScheduler.get().schedule(location)
    }

    /**
     * Unlike the suspend methods, this one does not suspend its caller. It runs on
     * `Dispatchers.IO` and hands back the `Job` so the caller can join or cancel it.
     */
    fun setAdvertisingId(gdprConsentGiven: Boolean): Job = proxiCloudScope.launch(Dispatchers.IO) {
        advertisingIdManager.get().setAdvertisingId(gdprConsentGiven)
    }

    /**
     * Returns the manager's `Job` rather than waiting for a result.
     */
    internal suspend fun startForegroundWifiMonitoring(): Job =
            wifiScanManager.get().startMonitoringWifiScansInForeground()

}
