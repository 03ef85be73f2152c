package cloud.priravo.analytics.model

import com.squareup.moshi.JsonClass

/**
 * One reported action: its eid, the uuid of this occurrence, when (dt), the transition, the
 * trigger id (pid) and the geohash of the location.
 */
@JsonClass(generateAdapter = true)
data class BeaconAction(
    val actionId: String,
    val actionInstanceUuid: String,
    val timeOfPresentation: Long = 0,
    val trigger: Int = 0,
    val pid: String? = null,
    val geohash: String? = null
)
