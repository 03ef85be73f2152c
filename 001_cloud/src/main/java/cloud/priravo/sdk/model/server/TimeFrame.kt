/*
 * A time window where a null start or end leaves that side open; both bounds are inclusive epoch
 * milliseconds.
 */
package cloud.priravo.sdk.model.server

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class TimeFrame (
    val start: Date?,
    val end: Date?,
) {
    fun isValid(now: Long): Boolean {
        return (start == null || now >= start.time) && (end == null || now <= end.time)
    }
}
