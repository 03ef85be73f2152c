/*
 * Computes a geohash for the device's position with the fused location provider, blocking the
 * calling thread. The getter requires fine location permission, then tries the cached last
 * location and, only if that is missing or unsuitable and the provider reports location as
 * available, requests a current fix. Each candidate must pass
 * LocationUtils.isLocationFreshAndAccurate, and any exception, including a Tasks.await timeout, is
 * logged and yields null.
 */
package cloud.priravo.sdk.location

import android.annotation.SuppressLint
import android.location.Location
import androidx.annotation.WorkerThread
import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.domain.model.LocationSettings
import cloud.priravo.sdk.internal.PermissionChecker
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Tasks
import dagger.Lazy
import java.util.concurrent.TimeUnit

internal class PlayServicesGeohashProvider(
    private val locationClient: Lazy<FusedLocationProviderClient>,
    private val permissionChecker: PermissionChecker,
    private val locationSettings: LocationSettings
) : GeoHashProvider {
    override val geohash: String?
        @WorkerThread
        get() {
            return try {
                // The blocking Tasks.await calls below mean this must not run on the main thread;
                // a failure in any step ends here as null.
                getLocation()?.let { GeoHashLocation(it).geohash }
            } catch (e: Exception) {
                Logger.log.logError("$TAG, Could not retrieve location", e)
                return null
            }
        }

    private fun getLocation(): Location? {
        if (!permissionChecker.hasFineLocationPermission()) return null

        // The current-location request waits up to 10 seconds versus 2.5 for the cached lookup, so
        // it runs only after the cached location fails and availability is confirmed.
        return fetchLastKnownLocation() ?: if (isLocationAvailable()) {
            fetchCurrentLocation()
        } else {
            null
        }
    }

    /**
     * Requests the current location, accepting a cached one not older than the geohash max age.
     * Waits at most CURRENT_LOCATION_TIMEOUT_MILLIS; returns null if the result is not fresh and accurate enough.
     */
    @SuppressLint("MissingPermission")
    private fun fetchCurrentLocation(): Location? {
        // Fine granularity with balanced-power priority; a cached fix up to geohashMaxAge old may
        // be returned instead of a new one, and the result is still checked against the accuracy
        // and age limits.
        val location = Tasks.await(
            locationClient.get().getCurrentLocation(
                CurrentLocationRequest.Builder()
                    .setMaxUpdateAgeMillis(locationSettings.geohashMaxAge)
                    .setGranularity(Granularity.GRANULARITY_FINE)
                    .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
                    .build(),
                null
            ),
            CURRENT_LOCATION_TIMEOUT_MILLIS,
            TimeUnit.MILLISECONDS
        )

        return location?.returnIfFreshAndAccurate()
    }

    @SuppressLint("MissingPermission")
    private fun isLocationAvailable(): Boolean {
        if (!permissionChecker.hasFineLocationPermission()) return false
        val locationAvailability = Tasks.await(
            locationClient.get().locationAvailability,
            TIMEOUT_MILLIS,
            TimeUnit.MILLISECONDS
        )
        // Availability comes from the provider's own LocationAvailability, waited on for at most
        // TIMEOUT_MILLIS.
        return locationAvailability.isLocationAvailable
    }

    /**
     * @return The last cached location if it is fresh and accurate enough. Note - this does not request a new location.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLastKnownLocation(): Location? {
        val location = Tasks.await(
            locationClient.get().getLastLocation(
                LastLocationRequest.Builder()
                    .setMaxUpdateAgeMillis(locationSettings.geohashMaxAge)
                    .setGranularity(Granularity.GRANULARITY_FINE)
                    .build()
            ),
            TIMEOUT_MILLIS,
            TimeUnit.MILLISECONDS
        )
        // A null result from getLastLocation, as when no cached fix exists, passes through as
        // null.
        return location?.returnIfFreshAndAccurate()
    }

    private fun Location.returnIfFreshAndAccurate(): Location? {
        return if (LocationUtils.isLocationFreshAndAccurate(this, locationSettings)) this else null
    }

    private companion object {
        const val TAG = "PlayServicesGeohashProvider"
        /**
         * Timeout for the cached-location and availability waits (2.5 s); the current-location
         * wait below gets 10 s.
         */
        const val TIMEOUT_MILLIS = 2500L
        const val CURRENT_LOCATION_TIMEOUT_MILLIS = 10000L
    }
}
