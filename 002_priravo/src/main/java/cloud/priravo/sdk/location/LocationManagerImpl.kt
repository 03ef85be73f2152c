/*
 * Starts and stops background location updates, which the fused provider delivers to a pending
 * intent from LocationReceiver rather than to a callback. Registration happens only with fine
 * location permission, and it logs any error instead of throwing.
 */
package cloud.priravo.sdk.location

import android.annotation.SuppressLint
import android.app.Application
import cloud.priravo.sdk.utils.PermissionChecker
import cloud.priravo.sdkv3.logger.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

internal class LocationManagerImpl(val application: Application,
                          val logger: Logger,
                          private val permissionChecker: PermissionChecker
) : LocationManager {

    private val locationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(application)

    @SuppressLint("MissingPermission")
    override fun registerLocationUpdates() {
        try {
            val request = LocationRequest.create().apply {
                // Updates are delivered only after the device has moved at least 75 metres from
                // the last reported position.
                smallestDisplacement = 75f
            }
            if (permissionChecker.hasFineLocationPermission()) {
                locationClient.requestLocationUpdates(request,
                    LocationReceiver.getLocationPendingIntent(application))
            }
        } catch (e: Exception) {
            logger.logError("LocationManagerImpl Error registering location updates", e)
        }
    }

    override fun unregisterLocationUpdates() {
        // Removal is keyed on the pending intent, so it is built through the same LocationReceiver
        // call as in registration.
        locationClient.removeLocationUpdates(LocationReceiver.getLocationPendingIntent(application))
    }

    companion object {
        private const val TAG = "LocationManagerImpl"
    }
}
