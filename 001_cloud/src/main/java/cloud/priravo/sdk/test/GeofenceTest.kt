/*
 * Room entity for one recorded geofence event: the fence's centre and radius, plus the position
 * and accuracy that triggered it.
 */
package cloud.priravo.sdk.test

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class GeofenceTest(
    var fenceId : String,
    var timestamp : Long,
    var tag : String,
    var latitude : Double,
    var longitude : Double,
    var radius: Float,
    var triggeringLatitude : Double,
    var triggeringLongitude: Double,
    var triggeringAccuracy : Double
 ) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
