package cloud.priravo.sdk.wifi

import kotlinx.coroutines.flow.Flow

/**
 * Delivers the results of Wi-Fi scans, as WifiScanCallbackV30 does from Android 11.
 */
internal interface WifiScanCallback {
    val wifiScanFlow: Flow<WiFiScanResult>
}
