package cloud.priravo.sdk.domain.model

/**
 * Custom event data
 */
data class CustomEvent(
    val key: String,
    val value: String,
    val timestampMillis: Long = System.currentTimeMillis()
)
