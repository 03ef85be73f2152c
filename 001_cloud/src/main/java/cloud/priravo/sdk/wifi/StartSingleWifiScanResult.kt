package cloud.priravo.sdk.wifi

/**
 * Sealed, so a when over it must handle all three cases.
 */
sealed interface StartSingleWifiScanResult {

    /**
     * We initiated a wifi scan successfully
     */
    data object Success : StartSingleWifiScanResult

    /**
     * We tried to initiate a wifi scan but failed to
     */
    data object FailedToStartScan : StartSingleWifiScanResult

    /**
     * We waited too long for "our" initiated scan results to become available
     */
    data object WaitingForScanResultsTimedOut : StartSingleWifiScanResult
}
