/*
 * Converts a Huawei location event into GeofenceData values. A failed event is rejected as a
 * whole, while each converting geofence is parsed on its own through GeofenceData.parse.
 */
package cloud.priravo.sdk.geo

import cloud.priravo.sdk.Logger
import com.huawei.hms.location.Geofence

object HmsGeofenceDataFactory {

    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun from(event: com.huawei.hms.location.GeofenceData): List<GeofenceData> {
        validateEvent(event)

        return event.convertingGeofenceList.orEmpty()
            .mapNotNull { createGeofenceData(it) }
    }

    private fun createGeofenceData(geofence: Geofence?): GeofenceData? {
        return try {
            // A null geofence or ID gives null. An unparseable ID is logged and also gives null,
            // so mapNotNull drops it and one bad entry never discards the rest.
            geofence?.uniqueId?.let { GeofenceData.parse(it) }
        } catch (e: IllegalArgumentException) {
            Logger.log.logError("HmsGeofenceDataFactory, Skipping invalid HMS geofence ID '${geofence?.uniqueId}': ${e.message}")
            null
        }
    }

    private fun validateEvent(event: com.huawei.hms.location.GeofenceData) {
        // require throws IllegalArgumentException, which matches the declared @Throws.
        require(event.isFailure.not()) { "HmsGeofenceDataFactory, HMS GeofenceData has error code: ${event.errorCode}" }
    }
}
