/*
 * Reads the platform's last known location once, without requesting a fresh fix, and returns it
 * only when it passes isValid; a missing or invalid location and any exception all become a
 * successful null.
 */
package cloud.priravo.sdk.location

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build

import cloud.priravo.sdk.utils.isValid

public class DummyGetLocation(val application: Application) : GetLocation {

    private fun getLocationProvider(): String {
        // The fused provider is only available from API level S, so older devices fall back to the
        // network provider.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) LocationManager.FUSED_PROVIDER else LocationManager.NETWORK_PROVIDER
    }

    @SuppressLint("MissingPermission")
    override fun invoke(): Result<Location?> {
        return try {
            val locationManager =
                application.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            val lastKnownLocation = locationManager.getLastKnownLocation(getLocationProvider())

            if (lastKnownLocation != null) {
                if (lastKnownLocation.isValid) {
                    Result.success(value = lastKnownLocation)
                } else {
                    Result.success(value = null)
                }
            } else {
                Result.success(value = null)
            }
        } catch (e: Exception) {
            // Errors are swallowed, including a SecurityException when location permission is
            // missing. Callers therefore never receive Result.failure from this method.
            Result.success(value = null)
        }
    }
}
