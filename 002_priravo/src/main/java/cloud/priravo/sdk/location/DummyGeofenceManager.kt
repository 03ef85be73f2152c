/*
 * A no-op GeofenceManager whose startMonitoring registers nothing.
 */
package cloud.priravo.sdk.location

import android.location.Location

class DummyGeofenceManager : GeofenceManager {

    override suspend fun startMonitoring(location: Location, geofencesCount: Int) {
    }
}
