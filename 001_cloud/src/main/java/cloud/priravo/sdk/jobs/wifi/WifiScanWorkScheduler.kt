/*
 * Turns a LocationDetails into WorkManager input data and enqueues WifiScanWorker as unique
 * one-time work through ProxiWorkScheduler. The location is serialized to a JSON string under
 * LOCATION_DATA_KEY; if serialization fails, createData returns Data.EMPTY and schedule logs the
 * error and returns without enqueuing anything.
 */
package cloud.priravo.sdk.jobs.wifi

import androidx.work.Data
import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.jobs.ProxiWorkScheduler
import cloud.priravo.sdk.location.model.LocationDetails
import cloud.priravo.sdk.wifi.WifiScanWorker
import cloud.priravo.utils.JsonParser
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class WifiScanWorkScheduler @Inject constructor(
    private val proxiWorkScheduler: ProxiWorkScheduler,
    private val jsonParser: JsonParser
) {
    fun schedule(locationDetails: LocationDetails) {
        Logger.log.debug("$TAG, Scheduling WiFi scan job")
        val data = createData(locationDetails)
        // Data.EMPTY is the failure marker from createData, so equality with it means no work is
        // enqueued.
        if (data == Data.EMPTY) {
            Logger.log.logError("$TAG, Error while parsing location data, skipping wifi scan work")
            return
        }
        proxiWorkScheduler.scheduleUniqueOneTimeWork(
            WIFI_SCAN_WORK_NAME,
            WifiScanWorker::class,
            inputData = createData(locationDetails)
        )
    }

    private fun createData(locationDetails: LocationDetails): Data {
        return try {
            val classType = LocationDetails::class.java
            // Generic collections need the list/map variants of the parser
            require(!jsonParser.isRawCollectionType(classType)) {
                "ProxiJsonParser.toJsonObject<${classType.simpleName}>() cannot be used for generic collections. toJsonList(...) / toJsonMap(...) instead."
            }
            Data.Builder()
                .putString(LOCATION_DATA_KEY, jsonParser.toJson(locationDetails, classType))
                .build()
        } catch (e: Exception) {
            Logger.log.logError("$TAG, Could not parse location data", e)
            Data.EMPTY
        }
    }

    companion object {
        const val TAG = "WifiScanWorkScheduler"

        const val WIFI_SCAN_WORK_NAME = "PROXI_CLOUD_WIFI_SCAN_WORK"
        /**
         * Key of the JSON-encoded location inside the worker's input Data.
         */
        const val LOCATION_DATA_KEY = "WIFI_SCAN_WORKER_LOCATION_DATA"
    }
}
