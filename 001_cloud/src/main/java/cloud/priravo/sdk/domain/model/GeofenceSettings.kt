package cloud.priravo.sdk.domain.model

/**
 * Geofence configuration
 */
data class GeofenceSettings(
    val geofenceMinUpdateTime: Long = 300000,
    val geofenceMinUpdateDistance: Int = 500,
    val geofenceMaxDeviceSpeed: Int = 50,
    val geofenceNotificationResponsiveness: Int = 5000
)
