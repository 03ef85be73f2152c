/*
 * Reads the platform LocationManager's last known fix, without requesting a new one, and wraps it
 * in a Result. Every path ends in Result.success: a missing fix, one failing isValid, or any
 * thrown exception all become success(null), so callers never see a failure here.
 */
package cloud.priravo.sdk.location

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import cloud.priravo.sdk.utils.isValid

class DummyGetLocation(val application: Application) : GetLocation {
    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    override operator fun invoke(): Result<Location?> {
        return try {
            val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            val location = locationManager.getLastKnownLocation(getLocationProvider())

            if (location != null) {
                if (location.isValid()) {
                    Result.success(location)
                } else {
                    Result.success(null)
                }
            } else {
                Result.success(null)
            }
        } catch (e: Exception) {
            Result.success(null)
        }
    }

    private fun getLocationProvider(): String {
        // FUSED_PROVIDER exists only from API 31 (Android 12); older devices ask the network
        // provider instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            LocationManager.FUSED_PROVIDER
        } else {
            LocationManager.NETWORK_PROVIDER
        }
    }
}
