package cloud.priravo.sdk.wifi

/**
 * This scheduler starts no monitoring.
 */
class DummyWifiLocationScheduler : WifiLocationScheduler {

    /**
     * Left empty so callers can start monitoring without checking the scheduler type.
     */
    override fun startMonitoring() {
        // no op
    }
}
