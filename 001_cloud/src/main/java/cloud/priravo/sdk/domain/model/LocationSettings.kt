package cloud.priravo.sdk.domain.model

/**
 * Location configuration
 */
data class LocationSettings(
    val geohashMaxAge: Long = 60000,
    val geohashMinAccuracyRadius: Int = 100
)
