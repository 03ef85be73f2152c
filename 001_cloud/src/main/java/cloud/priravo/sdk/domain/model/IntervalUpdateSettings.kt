package cloud.priravo.sdk.domain.model

/**
 * Update interval settings
 */
data class IntervalUpdateSettings(
    val layoutUpdateInterval: Long = 86400000,
    val historyUploadInterval: Long = 1800000,
    val settingsUpdateInterval: Long = 86400000
)
