/*
 * Converts a Play Services GeofencingEvent into GeofenceData values. An event with an error is
 * rejected, and each triggering geofence is parsed from its request ID, with invalid IDs skipped.
 */
package cloud.priravo.sdk.geo

import cloud.priravo.sdk.Logger
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

object PlayServicesGeofenceDataFactory {
    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun from(event: GeofencingEvent): List<GeofenceData> {
        validateEvent(event)

        // A null triggering list is treated as empty, so the result is an empty list rather than
        // an exception.
        return event.triggeringGeofences.orEmpty()
            .mapNotNull { createGeofenceData(it) }
    }

    private fun createGeofenceData(geofence: Geofence?): GeofenceData? {
        return try {
            geofence?.requestId?.let { GeofenceData.parse(it) }
        } catch (e: IllegalArgumentException) {
            // The exception object itself is passed to the logger, not just its message.
            Logger.log.logError("PlayServicesGeofenceDataFactory, Skipping invalid geofence ID '${geofence?.requestId}'", e)
            null
        }
    }

    private fun validateEvent(event: GeofencingEvent) {
        require(event.hasError().not()) { "PlayServicesGeofenceDataFactory, GeofencingEvent has error: ${event.errorCode}" }
    }
}
