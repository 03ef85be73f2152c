/*
 * The contract for starting geofence monitoring around a location, defaulting to 100 geofences.
 */
package cloud.priravo.sdk.location

import android.location.Location

interface GeofenceManager {

    suspend fun startMonitoring(location: Location, geofencesCount: Int = 100)
}
