/*
 * Starts Wi-Fi scans, either once with a timeout or repeatedly in the foreground, but only after
 * checking for a WifiManager, permission, battery level and that the SDK is enabled. Starting a
 * scan and receiving its results are separate steps: scan() only asks the system to scan, and
 * results come later through the callback's flow. That flow maps each result to a WifiScan list,
 * or to null for any outcome other than success. The lists are saved through the repository, which
 * is obtained lazily. A single scan saves the first emission together with the given location,
 * while monitoring saves every non-null emission without one.
 */
package cloud.priravo.sdk.wifi

import android.annotation.SuppressLint
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.BatteryManager
import androidx.annotation.VisibleForTesting
import cloud.priravo.ProxiCloudSdkStateManager
import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.data.repository.WifiScanRepository
import cloud.priravo.sdk.domain.model.WifiSettings
import cloud.priravo.sdk.internal.PermissionChecker
import cloud.priravo.sdk.location.model.LocationDetails
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Manager responsible for
 * - Triggering WiFi scans (Single and Monitoring)
 * - Handling battery checks
 * - Processing and persisting WiFi scan results
 */
@Singleton
internal class WifiScanManager @Inject constructor(
    private val wifiManager: WifiManager?,
    private val permissionChecker: PermissionChecker,
    private val wifiSettings: WifiSettings,
    private val batteryManager: BatteryManager?,
    private val wifiScanRepository: Lazy<WifiScanRepository>,
    private val proxiCloudStateManager: ProxiCloudSdkStateManager,
    wifiScanCallback: WifiScanCallback
) {
    /**
     * If the callback flow throws, the error is logged and the flow completes without emitting
     * anything more, so firstOrNull yields null and monitoring collection returns.
     */
    private val wifiScansFlow: Flow<List<WifiScan>?> = wifiScanCallback.wifiScanFlow
        .catch { Logger.log.logError("$TAG, Error while collecting WiFi scan results", it) }
        .map { handleWifiScanResult(it) }

    suspend fun startSingleScanAndHandleResult(
        timeoutMillis: Long,
        location: LocationDetails
    ): StartSingleWifiScanResult {
        // When the checks refuse the scan or startScan reports failure, nothing waits for results.
        if (!scan()) {
            return StartSingleWifiScanResult.FailedToStartScan
        }

        // The block also returns null when the first emission maps to null or the flow ends empty,
        // so those cases report WaitingForScanResultsTimedOut as well.
        val didTimeOut = withTimeoutOrNull(timeoutMillis) {
            waitForSingleScanAndHandleResult(location)
        } == null

        return if (didTimeOut) {
            StartSingleWifiScanResult.WaitingForScanResultsTimedOut
        } else {
            StartSingleWifiScanResult.Success
        }
    }

    /**
     * Returns at once with the job that runs both children in the caller's context. The scan loop
     * ends only when that job is cancelled.
     */
    suspend fun startMonitoringWifiScansInForeground(): Job = CoroutineScope(coroutineContext).launch {
        launch { observeScansAndHandleResult() }
        launch {
            while (isActive) {
                // The result is ignored, so a refused scan still waits the full interval before
                // trying again.
                scan()
                // The setting is floored at 30 seconds: a wait time of 10000 gives 30000, and
                // 60000 stays 60000.
                val waitDuration = wifiSettings.wifiForegroundWaitTime.coerceAtLeast(WIFI_SCAN_MIN_FOREGROUND_INTERVAL_MILLIS)
                delay(waitDuration)
            }
        }
    }

    @VisibleForTesting
    internal fun scan(): Boolean {
        if (!shouldStartWifiScan()) {
            return false
        }

        val didScanStart = try {
            // SecurityException is caught because startScan needs runtime permissions that can be
            // revoked after the check.
            wifiManager?.startScan() ?: false
        } catch (e: SecurityException) {
            Logger.log.logError("$TAG, Error while starting WiFi scan", e)
            false
        }

        if (didScanStart) {
            Logger.log.debug("$TAG, WiFi Scan started successfully")
        } else {
            Logger.log.logError("$TAG, Failed to start WiFi scan, possibly throttled by the system")
        }

        return didScanStart
    }

    /**
     * Only the first emission is used, and the location is saved with it; a null list ends the
     * wait without saving.
     */
    private suspend fun waitForSingleScanAndHandleResult(location: LocationDetails): Unit? =
        wifiScansFlow.firstOrNull()?.let { wifiScans ->
            wifiScanRepository.get().saveWifiScans(wifiScans, location)
        }

    @VisibleForTesting
    internal suspend fun observeScansAndHandleResult() {
        // Runs until the enclosing job is cancelled or the flow completes, and null lists are
        // skipped.
        wifiScansFlow.collect { wifiScans ->
            wifiScans?.let { wifiScanRepository.get().saveWifiScans(it) }
        }
    }

    /**
     * The checks run in order, and only the first one that fails is logged; later checks, such as
     * reading the battery, are not evaluated.
     */
    private fun shouldStartWifiScan(): Boolean = when {
        wifiManager == null -> {
            Logger.log.debug("$TAG, Could not initiate WiFi scan. WifiManager not available")
            false
        }
        !permissionChecker.canInitiateWifiScan() -> {
            Logger.log.debug("$TAG, Could not initiate WiFi scan. No sufficient permissions granted")
            false
        }
        !hasEnoughBattery() -> {
            Logger.log.debug("$TAG, Could not initiate WiFi scan. Battery is too low")
            false
        }
        !proxiCloudStateManager.isEnabled() -> {
            Logger.log.debug("$TAG, Could not initiate WiFi scan. SDK is disabled")
            false
        }
        else -> true
    }

    /**
     * A missing BatteryManager or any exception counts as enough battery. With a threshold of 20,
     * a level of 15 passes only while charging, and a level of 25 always passes.
     */
    private fun hasEnoughBattery(): Boolean = try {
        batteryManager?.run {
            val batteryLevel = getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            batteryLevel >= wifiSettings.wifiBatteryLevel || isCharging
        } ?: true
    } catch (e: Exception) {
        Logger.log.logError("$TAG, Error while retrieving battery Level", e)
        true
    }

    @VisibleForTesting
    internal fun handleWifiScanResult(result: WiFiScanResult): List<WifiScan>? {
        return when (result) {
            is WiFiScanResult.Success -> {
                Logger.log.debug("$TAG, WiFi Scan succeeded, retrieved ${result.scanResults.size} scans")
                result.scanResults.mapWifiScanResults()
            }
            is WiFiScanResult.PermissionDenied -> {
                Logger.log.debug("$TAG, could not retrieve WiFi scan results. Permission denied")
                null
            }
            is WiFiScanResult.NoNewScansAvailable -> {
                Logger.log.debug("$TAG, no new scans available")
                null
            }
            is WiFiScanResult.WifiManagerNotAvailable -> {
                Logger.log.debug("$TAG, could not retrieve WiFi scan results. WifiManager not available")
                null
            }
            is WiFiScanResult.Error -> {
                Logger.log.logError("$TAG, could not retrieve WiFi scan results", result.throwable)
                null
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun List<ScanResult>.mapWifiScanResults(): List<WifiScan> {
        // Connection info is read once per batch, and every result in the batch is compared
        // against it.
        val connectionInfo = wifiManager?.connectionInfo
        val connectedSsid = connectionInfo?.getSafeSsid()
        val connectedMac = connectionInfo?.bssid

        // Results with a null or empty BSSID are dropped. A result is marked connected only when
        // both its safe SSID and its BSSID match the current connection.
        return filterNot { it.BSSID.isNullOrEmpty() }.map { scanResult ->
            val isConnected = connectionInfo != null
                    && scanResult.getSafeSsid() == connectedSsid
                    && scanResult.BSSID == connectedMac

            WifiScan.from(scanResult, isConnected)
        }
    }

    private companion object {
        const val TAG = "WifiScanManager"
        /**
         * This is the minimum gap between foreground scan attempts, 30 seconds.
         */
        const val WIFI_SCAN_MIN_FOREGROUND_INTERVAL_MILLIS = 30 * 1000L
    }
}
