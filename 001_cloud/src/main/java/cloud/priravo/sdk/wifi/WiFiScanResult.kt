package cloud.priravo.sdk.wifi

import android.net.wifi.ScanResult

/**
 * Sealed, so a when over it must handle every case. Only Success carries scan results, and
 * NoNewScansAvailable is not an error.
 */
sealed interface WiFiScanResult {

    /**
     * We received a list of scan results
     */
    data class Success(
        val scanResults: List<ScanResult>,
    ) : WiFiScanResult

    /**
     * We ran into an error while trying to get the wifi scan results
     *
     * @param throwable An exception or throwable associated with the error
     */
    data class Error(val throwable: Throwable) : WiFiScanResult

    /**
     * Location permissions are not given.
     */
    data object PermissionDenied : WiFiScanResult

    /**
     * There were no new scans available since we have already received the most recent scan result.
     */
    data object NoNewScansAvailable : WiFiScanResult

    /**
     * We could not retrieve a wifi manager in the first place.
     */
    data object WifiManagerNotAvailable : WiFiScanResult
}
