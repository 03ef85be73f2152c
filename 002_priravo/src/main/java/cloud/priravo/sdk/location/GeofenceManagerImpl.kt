/*
 * Fetches the geofences nearest a location from SharedEntryPoint and makes them replace whatever
 * is registered with Play services under GeofenceReceiver's pending intent. It then records the
 * new set as ObservedGeofence rows in the logger database. startMonitoring drives the flow, and
 * registerGeofences removes, adds and then stores, in that order. Each Play services task is
 * blocked on with Tasks.await, which must not run on the main thread. Failures are logged and end
 * the attempt rather than being thrown.
 */
package cloud.priravo.sdk.location

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location

import cloud.priravo.sdk.loggerdatabase.LoggerDatabase
import cloud.priravo.sdk.loggerdatabase.ObservedGeofence
import cloud.priravo.sdk.logging.TestLogger
import cloud.priravo.sdk.utils.PermissionChecker
import cloud.priravo.sdkv3.SharedEntryPoint
import cloud.priravo.sdkv3.geofence.model.Geofence
import cloud.priravo.sdkv3.logger.Logger

import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_DWELL
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT
import com.google.android.gms.location.Geofence.NEVER_EXPIRE
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks

class GeofenceManagerImpl(
    private val application: Application,
    private val permissionChecker: PermissionChecker,
    private val sharedEntryPoint: SharedEntryPoint,
    private val logger: Logger
) : GeofenceManager {

    companion object {
        private const val TAG = "GeofenceManagerImpl"
    }

    private val geofencingClient = LocationServices.getGeofencingClient(application)

    override suspend fun startMonitoring(location: Location, geofencesCount: Int) {
        sharedEntryPoint.getNearestGeofences(
            location.latitude,
            location.longitude,
            geofencesCount
        ).also {
            // This log line reports the fetched count even when registerGeofences rejects the list
            // or fails.
            registerGeofences(location, it)
            logger.log("$TAG Started monitoring ${it.size} geofences")
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun registerGeofences(location: Location, geofences: List<Geofence>) {
        // Play services allows at most 100 active geofences per app. An empty or oversized list
        // returns before anything is removed, so earlier registrations stay active.
        if (geofences.isEmpty() || geofences.size > 100) {
            logger.logError("$TAG Too many or too few geofences, size: ${geofences.size}", null)
            return
        }

        val pendingIntent = GeofenceReceiver.getGeofencePendingIntent(application)

        try {
            // The pending intent identifies the earlier registration, so this clears the geofences
            // from a previous call. A failure is only logged, and registration goes on.
            Tasks.await(geofencingClient.removeGeofences(pendingIntent))
        } catch (e: Exception) {
            logger.logError("$TAG Could not remove previous geofences", e)
        }

        val geofenceRequest = GeofencingRequest.Builder()
            .addGeofences(geofences.map { geofence -> geofence.buildGeofence() })
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER or GeofencingRequest.INITIAL_TRIGGER_DWELL)
            .build()

        // Without background location permission the method returns after the old geofences were
        // removed, leaving nothing monitored and the stored rows unchanged.
        if (!permissionChecker.hasBackgroundLocationPermission()) {
            return
        }

        val task =
            geofencingClient.addGeofences(geofenceRequest, GeofenceReceiver.getGeofencePendingIntent(application))
        try {
            Tasks.await(task)
            TestLogger.logStartMonitoringGeofences(application, location)
        } catch (e: Exception) {
            logger.logError("Could not start observing geofences", e)
            return
        }

        // Store the ones we observed
        try {
            // Rows are replaced only after the add succeeded, so they mirror the set now
            // monitored. The delete and the insert are separate calls.
            LoggerDatabase.getDatabase(application).observedGeofenceDao().deleteAll()
            LoggerDatabase.getDatabase(application).observedGeofenceDao().insert(
                geofences.map {
                    ObservedGeofence(
                        requestId = it.identifier,
                        latitude = it.latitude,
                        longitude = it.longitude,
                        radius = it.radius
                    )
                }
            )
        } catch (e: Exception) {
            logger.logError("Could not start observing geofences", e)
            return
        }
    }

    /**
     * Builds a Play services geofence that never expires. Its request id is the identifier, the
     * same value stored as requestId in ObservedGeofence. With dwell of zero or less, it reports
     * plain entries and exits.
     */
    private fun Geofence.buildGeofence(): com.google.android.gms.location.Geofence {
        val builder = com.google.android.gms.location.Geofence.Builder()
            .setCircularRegion(latitude, longitude, radius.toFloat())
            .setRequestId(identifier)
            .setExpirationDuration(NEVER_EXPIRE)
        if (dwell > 0) {
            // dwell is in seconds and the loitering delay in milliseconds; for example, a dwell of
            // 30 gives 30000. The entry is reported as a dwell, once the delay has passed inside.
            builder.setLoiteringDelay(dwell.toInt() * 1000)
            builder.setTransitionTypes(GEOFENCE_TRANSITION_DWELL or GEOFENCE_TRANSITION_EXIT)
        } else {
            builder.setTransitionTypes(GEOFENCE_TRANSITION_ENTER or GEOFENCE_TRANSITION_EXIT)
        }
        return builder.build()
    }
}
