package cloud.priravo.analytics.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Details of a location, stored in the `location_details` table.
 *
 * @param latitude A required, [Double] latitude.
 * @param longitude A required, [Double] longitude.
 * @param accuracy A required, [Float] estimated accuracy of the location.
 * @param timestamp A required, [Long] timestamp of the location.
 * @param altitude Optional [Double] value for the altitude.
 * @param verticalAccuracy Optional [Float] value for the vertical accuracy.
 * @param speed Optional [Float] value for the speed.
 * @param speedAccuracy Optional [Float] value of the speed accuracy.
 * @param bearing Optional [Float] value for a bearing.
 * @param bearingAccuracy Optional [Float] bearing accuracy.
 */
@Entity(tableName = "location_details")
data class LocationDetailsDatabaseModel(

    val latitude: Double,

    val longitude: Double,

    val accuracy: Float,

    val timestamp: Long,

    val altitude: Double?,

    val verticalAccuracy: Float?,

    val speed: Float?,

    val speedAccuracy: Float?,

    val bearing: Float?,

    val bearingAccuracy: Float?
) {

    // The rowId of the row. A Room database row ID is a 64-bit integer.
    @PrimaryKey(autoGenerate = true) var id: Long = 0
}
