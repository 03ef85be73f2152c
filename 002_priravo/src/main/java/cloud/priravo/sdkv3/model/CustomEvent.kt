package cloud.priravo.sdkv3.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomEvent(
    val key: String,
    val value: String,
    val locationPermission: Int,
    val lifecycle: Int,
    val location: Location?,
    val timestamp: Long = System.currentTimeMillis()
)
