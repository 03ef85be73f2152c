/*
 * Answers location-permission questions through checkCallingOrSelfPermission. The higher-level
 * checks combine the single-permission check with API-level rules, and any exception thrown during
 * a check counts as denied.
 */
package cloud.priravo.sdk.utils

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PermissionChecker @Inject constructor(private val application: Application) {
    
    /**
     * Either the coarse or the fine grant is enough.
     */
    fun hasLocationPermission(): Boolean {
            return checkForPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                   checkForPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    fun hasFineLocationPermission(): Boolean {
        return checkForPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun hasBackgroundLocationPermission(): Boolean {
            // Before Android 10 (Q) there is no separate background permission, so only the fine
            // grant matters.
            val hasBackgroundLocation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                checkForPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            } else {
                true
            }
            return hasFineLocationPermission() && hasBackgroundLocation
        }

    fun checkForPermission(permissionIdentifier: String): Boolean {
        return try {
            application.checkCallingOrSelfPermission(permissionIdentifier) == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            false
        }
    }
    fun canAccessScanResults(): Boolean {
        // Below API 23 (M) runtime permissions don't exist, so scan results count as accessible
        // there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasLocationPermission()
    }
}
