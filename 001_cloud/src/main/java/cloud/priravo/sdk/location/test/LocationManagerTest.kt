/*
 * Gets the platform location service for an application and turns the callback-based
 * LocationListener into a suspending call. The suspended call returns the first Location passed to
 * onLocationChanged.
 */
package cloud.priravo.sdk.location.test

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@SuppressLint("MissingPermission")
class LocationManagerTest(application: Application) {

    /**
     * This may be null because ContextCompat.getSystemService returns null when the service is not
     * available.
     */
    val locationManager =
        ContextCompat.getSystemService(
            application,
            LocationManager::class.java
        )

    fun getLocationUpdates() {

    }

    suspend fun onLocationResult(): Location {
        // The coroutine stays suspended until the listener below resumes the continuation.
        return suspendCoroutine { continuation ->
            val locationListener: LocationListener = object : LocationListener {
                // Resuming the continuation hands this location back to the caller as the return
                // value of onLocationResult.
                override fun onLocationChanged(location: Location) {
                    // handle the new location update
                    continuation.resume(location)
                }

                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                }

                override fun onProviderEnabled(provider: String) {
                }

                override fun onProviderDisabled(provider: String) {
                }
            }

        }
    }

}
