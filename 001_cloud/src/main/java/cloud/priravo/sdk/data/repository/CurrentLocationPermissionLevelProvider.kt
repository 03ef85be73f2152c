/*
 * Reduces the app's granted location permissions to one LocationPermissionLevel by checking from
 * strongest to weakest, so the first match wins. Fine location always ranks above coarse, and
 * background outranks foreground within each. For example, a fine grant below Android 10 yields
 * BACKGROUND_FINE, because background access is treated as granted there.
 */
package cloud.priravo.sdk.data.repository

import android.Manifest
import android.os.Build
import cloud.priravo.sdk.domain.model.LocationPermissionLevel
import cloud.priravo.sdk.internal.PermissionChecker
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrentLocationPermissionLevelProvider @Inject constructor(private val permissionChecker: PermissionChecker) {
    /**
     * Each branch queries PermissionChecker again, so one call can check the same permission
     * several times.
     */
    fun getLocationPermissionLevel() =
        when {
            hasBackgroundFinePermission() -> LocationPermissionLevel.BACKGROUND_FINE
            hasFinePermission() -> LocationPermissionLevel.FOREGROUND_FINE
            hasBackgroundCoarsePermission() -> LocationPermissionLevel.BACKGROUND_COARSE
            hasCoarsePermission() -> LocationPermissionLevel.FOREGROUND_COARSE
            else -> LocationPermissionLevel.NONE
        }

    /**
     * Requires the fine grant too, so a background grant alone never lifts the level.
     */
    private fun hasBackgroundFinePermission() = hasFinePermission() && hasBackgroundPermission()

    private fun hasFinePermission() = permissionChecker.checkForPermission(Manifest.permission.ACCESS_FINE_LOCATION)

    private fun hasBackgroundCoarsePermission() =
        hasCoarsePermission() && hasBackgroundPermission()

    private fun hasCoarsePermission() = permissionChecker.checkForPermission(Manifest.permission.ACCESS_COARSE_LOCATION)

    // Background location is granted implicitly below Android 10
    private fun hasBackgroundPermission() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
        permissionChecker.checkForPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
}
