package cloud.priravo.sdk.wifi

/**
 * Starts Wi-Fi based location monitoring; DummyWifiLocationScheduler is the one that does nothing.
 */
interface WifiLocationScheduler {
    fun startMonitoring()
}
