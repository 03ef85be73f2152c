/*
 * WorkManager coroutine worker that runs one Wi-Fi scan tied to a previously recorded location.
 * doWork first fills its injected fields from the SDK component. It then parses LocationDetails
 * from the input JSON and hands off to the SDK's single-scan routine with a fixed timeout. Missing
 * or unparseable input ends in failure. Every scan outcome ends in success, so WorkManager does
 * not retry.
 */
package cloud.priravo.sdk.wifi

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import cloud.priravo.ProxiCloudSdk
import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.ProxiCloudSdkInternal
import cloud.priravo.sdk.location.model.LocationDetails
import cloud.priravo.utils.JsonParser
import javax.inject.Inject

internal class WifiScanWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    private companion object {
        private const val TAG = "WifiScanWorker"
        /**
         * Upper bound of 20 s passed to the single-scan routine.
         */
        private const val TIMEOUT_MILLIS: Long = 20000
    }

    @Inject
    lateinit var proxiCloudSdkInternal: ProxiCloudSdkInternal

    @Inject
    lateinit var jsonParser: JsonParser

    override suspend fun doWork(): Result {
        // Must run before extractLocationDetails, which reads jsonParser; the lateinit fields are
        // unset until this call.
        ProxiCloudSdk.getComponent().inject(this)
        val locationDetails = extractLocationDetails()
        if (locationDetails == null) {
            Logger.log.logError("$TAG, Could not parse location data, skipping wifi scan work")
            return Result.failure()
        }
        return when (val result =
            proxiCloudSdkInternal.startAndHandleSingleWifiScan(TIMEOUT_MILLIS, locationDetails)) {
            StartSingleWifiScanResult.Success -> {
                Logger.log.debug("$TAG, Wifi scan succeeded")
                Result.success()
            }
            // Reported as success so WorkManager schedules no retry for a start that may have been
            // throttled.
            StartSingleWifiScanResult.FailedToStartScan -> {
                Logger.log.logError("$TAG, Wifi scan failed to start, possibly throttled")
                Result.success()
            }
            StartSingleWifiScanResult.WaitingForScanResultsTimedOut -> {
                Logger.log.logError("$TAG, Wifi scan timed out")
                Result.success()
            }
        }
    }

    /**
     * Yields null when the input key is absent; otherwise it yields whatever the parser returns
     * for the string.
     */
    private fun extractLocationDetails() =
        inputData.getString("WIFI_SCAN_WORKER_LOCATION_DATA")?.let { locationString ->
            jsonParser.jsonToObject<LocationDetails>(locationString)
        }
}
