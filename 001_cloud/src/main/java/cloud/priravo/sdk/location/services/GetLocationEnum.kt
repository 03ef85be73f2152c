/*
 * Sorts the app's current location permissions into one LocationPermission value by checking fine,
 * coarse and background access through PermissionChecker. invoke tries the cases from strongest to
 * weakest and the first match decides, so fine access always ranks above coarse.
 */
package cloud.priravo.sdk.location.services

import android.Manifest
import android.os.Build
import cloud.priravo.sdk.location.model.LocationPermission
import cloud.priravo.sdk.utils.PermissionChecker
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetLocationEnum @Inject
constructor(
    val permissionChecker: PermissionChecker,
) {

    operator fun invoke(): LocationPermission {
        // Example: on Android 10 with fine access granted and background access denied, the result
        // is WHEN_IN_USE_FINE. On Android 9 with only coarse access, the result is ALWAYS_COARSE,
        // because background access counts as granted there.
        return when {
            hasFineLocationPermission() && hasBackgroundPermission() -> LocationPermission.ALWAYS_FINE
            hasFineLocationPermission() -> LocationPermission.WHEN_IN_USE_FINE
            hasCoarseLocationPermission() && hasBackgroundPermission() -> LocationPermission.ALWAYS_COARSE
            hasCoarseLocationPermission() -> LocationPermission.WHEN_IN_USE_COARSE
            else -> LocationPermission.NONE
        }
    }

    private fun hasBackgroundPermission(): Boolean {
        // ACCESS_BACKGROUND_LOCATION exists only from Android 10 (Q). Before that, foreground
        // location access also covered the background, so true is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionChecker.checkForPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            true
        }
    }

    private fun hasFineLocationPermission(): Boolean {
        return permissionChecker.checkForPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun hasCoarseLocationPermission(): Boolean {
        return permissionChecker.checkForPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
