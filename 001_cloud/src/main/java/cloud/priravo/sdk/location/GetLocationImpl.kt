package cloud.priravo.sdk.location

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import cloud.priravo.sdk.utils.isValid
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

@Suppress("DEPRECATION")
class GetLocationImpl(
    application: Application,
) : GetLocation {
    private val fusedLocationProviderClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(application)

    /**
     * Retrieves the device's current location.
     * It follows a sequential approach:
     *   1. **Current Location Retrieval:** Attempts to fetch a fresh, balanced-accuracy location
     *      using [retrieveCurrentLocation] (with a 5-second timeout).
     *   2. **Last Known Location (Fallback):** If the current location attempt times out,
     *      is invalid, or returns null, it falls back to retrieving the last cached
     *      location using [retrieveLastKnownLocation] (with a 60-minute maximum age).
     */
    @SuppressLint("MissingPermission")
    override operator fun invoke(): Result<Location?> {
        return try {
            val currentLocation = retrieveCurrentLocation()

            // A null or invalid fresh fix falls back to the cached one, which is returned without
            // an isValid check.
            if (currentLocation != null && currentLocation.isValid()) {
                Result.success(currentLocation)
            } else {
                // Two sequential 5-second waits mean this call can block for about 10 seconds.
                Result.success(retrieveLastKnownLocation())
            }
        } catch (e: Exception) {
            // Timeouts are turned into null inside the helpers, so only other errors reach here
            // and become failure.
            Result.failure(e)
        }
    }

    /**
     * This function attempts to get a fresh, current location with balanced power accuracy.
     *
     * The current location request is configured with the following parameters:
     *   - **Maximum Age:** 60 minutes (The function will return a cached location if one is available and less than one hour old.)
     *   - **Accuracy:** Balanced power accuracy.
     *   - **Timeout:** 5 seconds (If a location is not found within 5 seconds, it returns null.)
     */
    @SuppressLint("MissingPermission")
    private fun retrieveCurrentLocation(): Location? {
        val request = CurrentLocationRequest.Builder()
            .setGranularity(Granularity.GRANULARITY_FINE)
            .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
            .setMaxUpdateAgeMillis(60 * 60 * 1000L)
            .build()

        return try {
            // Tasks.await blocks the calling thread and throws IllegalStateException on the main
            // thread, so invoke must run off it.
            Tasks.await(
                fusedLocationProviderClient.getCurrentLocation(request, null),
                5,
                TimeUnit.SECONDS,
            )
        } catch (e: TimeoutException) {
            null
        }
    }

    /**
     * This function retrieves the device's last cached location.
     *
     * The location request is configured to be accepted if the cached location is less
     * than one hour old.
     */
    @SuppressLint("MissingPermission")
    private fun retrieveLastKnownLocation(): Location? {
        val request = LastLocationRequest.Builder()
            .setGranularity(Granularity.GRANULARITY_FINE)
            .setMaxUpdateAgeMillis(60 * 60 * 1000L)
            .build()

        return try {
            Tasks.await(
                fusedLocationProviderClient.getLastLocation(request),
                5,
                TimeUnit.SECONDS,
            )
        } catch (e: TimeoutException) {
            null
        }
    }
}
