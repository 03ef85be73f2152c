/*
 * Helpers for Wi-Fi data: they turn a scan timestamp into wall-clock time and read SSIDs with
 * surrounding quotes and NUL characters removed.
 */
package cloud.priravo.sdk.wifi

import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.os.Build
import android.os.SystemClock
import java.util.concurrent.TimeUnit

// Converts the boot-relative scan timestamp (microseconds) to wall-clock milliseconds.
fun ScanResult.scanDt(): Long = System.currentTimeMillis() - SystemClock.elapsedRealtime() + TimeUnit.MICROSECONDS.toMillis(timestamp)

internal fun ScanResult.getSafeSsid(): String {
    // On API 33 and up, WifiSsid's text form wraps UTF-8 names in quotes, which are trimmed, e.g.
    // "Home" becomes Home.
    val ssid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        wifiSsid?.toString()?.trim('"').orEmpty()
    } else {
        @Suppress("DEPRECATION")
        SSID.orEmpty()
    }
    return removeNullCharacters(ssid)
}

internal fun WifiInfo.getSafeSsid(): String {
    val ssid = ssid?.trim('"').orEmpty()
    return removeNullCharacters(ssid)
}

/**
 * Removes every U+0000 character, wherever it appears.
 */
private fun removeNullCharacters(ssid: String) = ssid.replace("\u0000", "")
