package cloud.priravo.sdkv3.model

import kotlinx.serialization.Serializable

/**
 * A location fix; time is epoch milliseconds.
 */
@Serializable
data class Location(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val time: Long,
    val altitude: Double? = null,
    val verticalAccuracy: Double? = null,
    val speed: Double? = null,
    val speedAccuracy: Double? = null,
    val bearing: Double? = null,
    val bearingAccuracy: Double? = null
) {
    val timestamp: Long get() = time

    companion object
}
