/*
 * Room row for a log entry: a location string, a timestamp, optional coordinates and a nullable,
 * mutable entered flag.
 */
package cloud.priravo.sdk.loggerdatabase

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LoggerEntity (
    val location : String,
    val timestamp : Long,
    val latitude : Double?,
    val longitude : Double?,
    var entered : Boolean?) {
        @PrimaryKey(autoGenerate = true)
        var id: Long = 0
}
