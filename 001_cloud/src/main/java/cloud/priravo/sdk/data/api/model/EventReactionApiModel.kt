/*
 * Holds one event reaction read from JSON. The wire keys trigger and beacons are mapped onto the
 * properties transition and triggers, and suppressionTime is the only field that may be null.
 */
package cloud.priravo.sdk.data.api.model

import androidx.annotation.Keep

import cloud.priravo.sdk.model.server.TimeFrame

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keep stops code shrinking from removing or renaming this class, which Moshi uses at runtime to
 * find its generated adapter.
 */
@Keep
@JsonClass(generateAdapter = true)
internal data class EventReactionApiModel(
    @Json(name = "eid") val eid: String,
    @Json(name = "trigger") val transition: Int,
    @Json(name = "beacons") val triggers: List<String>,
    @Json(name = "suppressionTime") val suppressionTime: Long?,
    @Json(name = "reportImmediately") val reportImmediately: Boolean,
    @Json(name = "sendOnlyOnce") val sendOnlyOnce: Boolean,
    @Json(name = "timeframes") val timeframes: List<TimeFrame>
)
