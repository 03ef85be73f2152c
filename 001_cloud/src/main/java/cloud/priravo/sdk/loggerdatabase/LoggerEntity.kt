/*
 * A Room table row for a logged place. The coordinates may be null, and entered can change after
 * the object is created.
 */
package cloud.priravo.sdk.loggerdatabase

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LoggerEntity(
    val location: String,
    val timestamp: Long,
    val latitude: Double?,
    val longitude: Double?,
    var entered: Boolean?
) {
    @PrimaryKey(autoGenerate = true)
    var id = 0
}
