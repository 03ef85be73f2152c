package cloud.priravo.sdk.internal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import cloud.priravo.sdk.Logger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PermissionChecker @Inject constructor(
    private val context: Context
) {
    /**
     * Whether a Wifi job may run in the background. Returns false on Android versions above
     * TIRAMISU for OEMs that restrict Wifi scans in the background.
     */
    fun canRunWifiJobInBackground(): Boolean {
        // True only above TIRAMISU and only for a listed manufacturer, compared ignoring case;
        // every other device may run the job.
        return when(Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU &&
                    WIFI_BACKGROUND_SCAN_RESTRICTED_MANUFACTURERS.any { Build.MANUFACTURER.equals(it, true) }
        ){
            true -> false // Restricted
            else -> true // Allowed
        }
    }

    // Either coarse or fine location is sufficient
    fun hasLocationPermission() = checkForPermission(
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) || checkForPermission(
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    fun hasFineLocationPermission() = checkForPermission(Manifest.permission.ACCESS_FINE_LOCATION)

    fun hasBackgroundLocationPermission(): Boolean {
        // Below Q there is no separate background permission because it comes with foreground
        // location, so only fine location decides there.
        val hasBackgroundLocationPermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            true
        } else {
            checkForPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        return hasFineLocationPermission() && hasBackgroundLocationPermission
    }

    fun canInitiateWifiScan() = checkForPermission(Manifest.permission.CHANGE_WIFI_STATE)

    /**
     * Reading scan results needs fine location as well; coarse location alone is not enough.
     */
    fun canAccessWifiScanResults() = checkForPermission(
        Manifest.permission.ACCESS_WIFI_STATE
    ) && hasFineLocationPermission()

    /**
     * @param [permissionIdentifier] A permission identifier.
     *
     * @return Whether the permission has been granted; false if the check fails.
     */
    fun checkForPermission(permissionIdentifier: String) =
        try {
            // During an IPC call this checks the calling process; otherwise it checks this app's
            // own process.
            PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(permissionIdentifier)
        } catch (e: Exception) {
            Logger.log.logError("$TAG, Error while checking for permission", e)
            // A failed check counts as denied, so callers see an error as a missing permission.
            false
        }

    private companion object {
        const val TAG = "PermissionChecker"

        val WIFI_BACKGROUND_SCAN_RESTRICTED_MANUFACTURERS = arrayOf("OPPO", "realme", "OnePlus")
    }
}
