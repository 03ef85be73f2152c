package cloud.priravo.sdkv3.geofence.model

/**
 * A circular geofence of the layout; radius in metres, dwell in seconds (0: none).
 */
data class Geofence(
    val identifier: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Double,
    val dwell: Long = 0
)
