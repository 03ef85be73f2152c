/*
 * A Room table row that stores one location fix with its accuracy, time and type. The entered
 * field is null unless it is given.
 */
package cloud.priravo.sdk.loggerdatabase

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocationEntry(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double,
    val time: Long,
    val type: Int,
    val entered: Boolean? = null
) {
    /**
     * Room generates this key when the row is inserted with 0.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
}
