/*
 * Room row for a circular geofence: request id, centre coordinates and radius, plus a generated
 * id.
 */
package cloud.priravo.sdk.loggerdatabase

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ObservedGeofence( val requestId : String, val latitude : Double,
                             val longitude: Double, val radius : Double
) {
    @PrimaryKey(autoGenerate = true)
    var id : Long = 0

}
