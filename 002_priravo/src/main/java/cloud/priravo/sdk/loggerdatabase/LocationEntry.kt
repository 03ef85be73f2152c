/*
 * Room row for one location fix with its accuracy, time and integer type.
 */
package cloud.priravo.sdk.loggerdatabase

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocationEntry (
    val latitude : Double,
    val longitude : Double,
    val accuracy : Double,
    val time : Long,
    val type : Int,
    val entered : Boolean? = null) {
    /**
     * A zero id lets Room assign the next one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id : Long = 0
}
