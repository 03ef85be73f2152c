/*
 * Holds one scan record as exchanged in JSON, mapping short wire keys such as dt and location onto
 * property names; only createdAt is non-null.
 */
package cloud.priravo.sdk.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.jvm.JvmStatic

/**
 * Moshi pairs this class with ScanApiModelJsonAdapter by name.
 */
@JsonClass(generateAdapter = true)
data class ScanApiModel(
    @Json(name = "pid")
    val pid: String?,
    @Json(name = "dt")
    val createdAt: Long,
    @Json(name = "location")
    val geohash: String?,
    @Json(name = "mac")
    val mac: String?,
    @Json(name = "rssi")
    val rssi: Int?,
    @Json(name = "frequency")
    val frequency: Int?,
    @Json(name = "connected")
    val connected: Int?,
    @Json(name = "pairingId")
    val pairingId: String?
)
