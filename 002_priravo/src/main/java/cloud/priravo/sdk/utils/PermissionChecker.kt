/*
 * Answers location-permission questions against the injected Application. Background access counts
 * only when fine location is also granted, and any exception from the permission check is treated
 * as not granted.
 */
package cloud.priravo.sdk.utils

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PermissionChecker @Inject constructor(
    private val application: Application
) {

    fun hasFineLocationPermission(): Boolean {
        return checkForPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun hasBackgroundLocationPermission() =
        hasFineLocationPermission() && hasBackgroundLocation()

    /**
     * Before Android 10 (API 29) there is no separate background permission, so this check passes
     * there.
     */
    private fun hasBackgroundLocation() =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || checkForPermission(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )

    private fun checkForPermission(permissionIdentifier: String): Boolean =
        try {
            application.checkCallingOrSelfPermission(permissionIdentifier) ==
                    PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            false
        }
}
