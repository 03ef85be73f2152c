/*
 * Holds Wi-Fi timing, battery and report-level settings, with defaults matching the fallbacks used
 * by `Settings.from`.
 */
package cloud.priravo.sdk.domain.model

data class WifiSettings(
    val wifiForegroundWaitTime: Long = 10000L,
    val wifiBackgroundWaitTime: Long = 900000L,
    val wifiExitTime: Long = 1000000L,
    val wifiBatteryLevel: Long = 15L,
    val wifiReportLevel: Int = 0
)
