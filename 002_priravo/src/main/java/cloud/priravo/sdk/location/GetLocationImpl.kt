/*
 * Resolves the device location for one call through the fused location provider, blocking the
 * calling thread while it waits. invoke first asks for a fresh fix and falls back to the cached
 * last location when that fix is missing or fails the isValid check. Each lookup turns its own
 * timeout into null, and any other exception ends as a failed Result.
 */
package cloud.priravo.sdk.location

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import cloud.priravo.sdk.utils.isValid
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class GetLocationImpl(application: Application) : GetLocation {

    private val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(application)

    @SuppressLint("MissingPermission")
    override fun invoke(): Result<Location?> {
        return try {
            val currentLocation = retrieveCurrentLocation()

            if (currentLocation != null && currentLocation.isValid) {
                Result.success(currentLocation)
            } else {
                Result.success(retrieveLastKnownLocation())
            }

        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    @SuppressLint("MissingPermission")
    private fun retrieveCurrentLocation(): Location? {
        val task = fusedLocationProviderClient.getCurrentLocation(
            Priority.PRIORITY_BALANCED_POWER_ACCURACY, null
        )
        return try {
            Tasks.await(task, 60, TimeUnit.SECONDS)
        } catch (e: TimeoutException) {
            null
        }
    }

    @SuppressLint("MissingPermission")
    private fun retrieveLastKnownLocation(): Location? {
        val request = LastLocationRequest.Builder()
            .setGranularity(Granularity.GRANULARITY_FINE)
            .build()
        val task = fusedLocationProviderClient.getLastLocation(request)
        return try {
            Tasks.await(task, 10, TimeUnit.SECONDS)
        } catch (e: TimeoutException) {
            null
        }
    }
}
