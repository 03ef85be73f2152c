package cloud.priravo.sdk.wifi.services

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import cloud.priravo.sdkv3.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Starts a Wi-Fi scan and waits for its results; without Wi-Fi, or when no results come within
 * the timeout, the list is empty.
 */
class GetWifiScanResultsSynchronously @Inject constructor(
    private val wifiManager: WifiManager?,
    private val application: Application,
    private val logger: Logger
) {

    @SuppressLint("MissingPermission")
    suspend operator fun invoke(): List<ScanResult> {
        val manager = wifiManager ?: return emptyList()
        val resultsArrived = CompletableDeferred<Unit>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                resultsArrived.complete(Unit)
            }
        }
        application.registerReceiver(receiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        try {
            @Suppress("DEPRECATION")
            if (!manager.startScan()) logger.log("$TAG Scan request refused, waiting for results anyway")
            if (withTimeoutOrNull(SCAN_TIMEOUT_MILLIS) { resultsArrived.await() } == null) {
                logger.log("$TAG No scan results within $SCAN_TIMEOUT_MILLIS ms")
            }
        } finally {
            application.unregisterReceiver(receiver)
        }
        return try {
            manager.scanResults.orEmpty()
        } catch (e: SecurityException) {
            logger.logError("$TAG Scan results not readable", e)
            emptyList()
        }
    }

    private companion object {
        const val TAG = "GetWifiScanResultsSynchronously"
        const val SCAN_TIMEOUT_MILLIS = 30_000L
    }
}
