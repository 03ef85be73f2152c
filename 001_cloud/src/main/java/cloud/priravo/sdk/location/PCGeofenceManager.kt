package cloud.priravo.sdk.location

import android.location.Location

/**
 * Callers that omit geofencesCount monitor 100 geofences around the given location.
 */
interface PCGeofenceManager {

    /**
     * Starts monitoring geofences around the given location.
     *
     * @param location The location to monitor geofences around.
     * @param geofencesCount The number of geofences to monitor.
     */
    suspend fun startMonitoring(
        location: Location,
        geofencesCount: Int = 100,
    )
}
