/*
 * Registers for fused location updates that arrive through a PendingIntent from LocationReceiver
 * rather than a callback, and removes them again. Both methods ask LocationReceiver for that
 * PendingIntent, so unregistering targets the same receiver that registering set up.
 */
package cloud.priravo.sdk.location

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import cloud.priravo.sdk.utils.PermissionChecker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

internal class PCLocationManagerImpl(
    val application: Application,
    val permissionChecker: PermissionChecker
) : PCLocationManager {

    val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(application)

    @SuppressLint("MissingPermission")
    override fun registerLocationUpdates() {
        try {
            val locationRequest = LocationRequest.create().apply {
                // An update is only delivered once the device has moved at least 75 metres since
                // the last one; all other request settings keep the defaults of
                // LocationRequest.create().
                smallestDisplacement = 75f
            }

            // Without fine location permission nothing is requested and no error is raised; any
            // exception from the request is logged rather than passed to the caller.
            if (permissionChecker.hasFineLocationPermission()) {
                locationClient.requestLocationUpdates(
                    locationRequest,
                    LocationReceiver.getLocationPendingIntent(application)
                )
            }
        } catch (e: Exception) {
            Log.e("Proxi.cloud SDK", "registerLocationUpdates: ", e)
        }
    }

    /**
     * Unlike registration, this path has no permission check and no exception handling.
     */
    override fun unregisterLocationUpdates() {
        locationClient.removeLocationUpdates(
            LocationReceiver.getLocationPendingIntent(application)
        )
    }
}
