package cloud.priravo.sdkv3.model

import kotlinx.serialization.Serializable

/**
 * One Wi-Fi scan result; scanTime is epoch milliseconds.
 */
@Serializable
data class WiFiNetwork(
    val ssid: String,
    val bssid: String,
    val level: Int,
    val frequency: Int,
    val scanTime: Long,
    val location: Location?,
    val lifecycle: Int,
    val locationPermission: Int
)
