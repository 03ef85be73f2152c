/*
 * Turns the platform's Wi-Fi scan-results callback (API 30 and up) into a cold Flow of
 * WiFiScanResult. Each collection builds its own ScanResultsCallback, registers it, and
 * unregisters it when the collector goes away. Each time the system reports new results, the
 * callback sends exactly one value: manager missing, permission denied, or success with the
 * current scan list. An exception raised while building that value is sent as Error instead.
 * Registering and unregistering both need ACCESS_WIFI_STATE; without it they only log an error.
 */
package cloud.priravo.sdk.wifi

import android.Manifest
import android.annotation.SuppressLint
import android.net.wifi.WifiManager
import android.os.Build
import androidx.annotation.RequiresApi
import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.internal.PermissionChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@RequiresApi(Build.VERSION_CODES.R)
@SuppressLint("MissingPermission")
internal class WifiScanCallbackV30(
    private val wifiManager: WifiManager?,
    private val permissionChecker: PermissionChecker
) : WifiScanCallback {
    private companion object {
        private const val TAG = "WifiScanCallbackV30"
    }

    /**
     * callbackFlow is cold, so every collector gets a separate callback registration rather than
     * sharing one.
     */
    override val wifiScanFlow: Flow<WiFiScanResult> = callbackFlow {
        val scanCallback = object : WifiManager.ScanResultsCallback() {
            override fun onScanResultsAvailable() {
                try {
                    val result = when {
                        wifiManager == null -> WiFiScanResult.WifiManagerNotAvailable
                        // Permission is checked on each delivery, so access revoked after
                        // registration yields PermissionDenied instead of results.
                        !permissionChecker.canAccessWifiScanResults() -> WiFiScanResult.PermissionDenied
                        else -> WiFiScanResult.Success(wifiManager.scanResults ?: emptyList())
                    }
                    // trySendBlocking blocks the IO executor thread until the channel accepts the
                    // value or closes, so bursts of results are not dropped.
                    trySendBlocking(result)
                } catch (e: Exception) {
                    trySendBlocking(WiFiScanResult.Error(e))
                }
            }
        }
        // With no WifiManager nothing can be registered, so the collector is told at once.
        if (wifiManager == null) trySend(WiFiScanResult.WifiManagerNotAvailable)
        // With a null manager this registers nothing, because of the safe call inside register.
        register(scanCallback)
        // awaitClose keeps the producer suspended until the collector cancels; callbackFlow
        // requires it and then runs the unregister step.
        awaitClose { unregister(scanCallback) }
    }

    private fun register(scanCallback: WifiManager.ScanResultsCallback) {
        if (permissionChecker.checkForPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
            // Callbacks run on the IO dispatcher's executor, off the main thread.
            wifiManager?.registerScanResultsCallback(Dispatchers.IO.asExecutor(), scanCallback)
        } else {
            Logger.log.logError("$TAG, Could not register WiFi scan callback, insufficient permissions")
        }
    }

    private fun unregister(scanCallback: WifiManager.ScanResultsCallback) {
        if (permissionChecker.checkForPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
            wifiManager?.unregisterScanResultsCallback(scanCallback)
        } else {
            Logger.log.logError("$TAG, Could not unregister WiFi scan callback, insufficient permissions")
        }
    }
}
