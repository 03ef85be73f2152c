/*
 * Keeps a set of platform geofences around the device and refreshes it only after the device has
 * moved far enough from where the last set was registered. startMonitoring asks shouldUpdate,
 * fetches the nearest fences from sharedEntryPoint, and registerGeofences replaces the fences tied
 * to the receiver's pending intent with them. On success saveDist stores a new anchor point and
 * refresh radius under "last_lat", "last_lon" and "radius", which shouldUpdate reads on the next
 * call. The registered fences are also mirrored into the logger database.
 */
package cloud.priravo.sdk.location

import android.annotation.SuppressLint
import android.app.Application
import android.content.SharedPreferences
import android.location.Location
import android.util.Log
import cloud.priravo.sdk.location.services.EnteredGeofencesStorage
import cloud.priravo.sdk.loggerdatabase.LoggerDatabase
import cloud.priravo.sdk.loggerdatabase.ObservedGeofence
import cloud.priravo.sdk.logging.TestLogger
import cloud.priravo.sdk.utils.PermissionChecker
import cloud.priravo.sdkv3.SharedEntryPoint
import cloud.priravo.sdkv3.geofence.model.Geofence as PCGeofence
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks

class PCGeofenceManagerImpl(
    private val application: Application,
    private val permissionChecker: PermissionChecker,
    private val enteredGeofencesStorage: EnteredGeofencesStorage,
    private val sharedPreferences: SharedPreferences,
    private val sharedEntryPoint: SharedEntryPoint,
) : PCGeofenceManager {

    private val geofencingClient = LocationServices.getGeofencingClient(application)

    /**
     * Returns without work while the device is still inside the stored radius; geofencesCount
     * bounds how many nearest fences are requested.
     */
    override suspend fun startMonitoring(location: Location, geofencesCount: Int) {
        if (!shouldUpdate(location)) {
            return
        }

        val geofences = sharedEntryPoint.getNearestGeofences(location.latitude, location.longitude, geofencesCount)

        registerGeofences(location, geofences)
    }

    @SuppressLint("MissingPermission")
    private suspend fun registerGeofences(location: Location, geofences: List<PCGeofence>) {

        // An empty list, or more than the platform's limit of 100 fences per app, leaves the
        // current registration untouched.
        if (geofences.isEmpty() || geofences.size > 100) return

        val pendingIntent = GeofenceReceiver.getGeofencePendingIntent(application)

        // A failed removal is only logged so that registration still proceeds; Tasks.await blocks
        // the calling thread until the task finishes.
        try {
            // remove existing geofences before registering the new ones
            Tasks.await(geofencingClient.removeGeofences(pendingIntent))
        } catch (e: Exception) {
            Log.e("Proxi.cloud", "Could not remove geofences", e)
        }

        // INITIAL_TRIGGER_ENTER makes the platform report an enter at once for fences the device
        // is already inside.
        val request = GeofencingRequest.Builder()
            .addGeofences(geofences.map { buildGeofence(it) })
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .build()

        // Fences are added only with background location permission; without it the device keeps
        // none, because the removal above has already run.
        if (permissionChecker.hasBackgroundLocationPermission()) {
            try {
                // saveDist runs as a success listener, so the anchor and radius move only when the
                // platform accepts the fences.
                Tasks.await(geofencingClient.addGeofences(request, GeofenceReceiver.getGeofencePendingIntent(application)).addOnSuccessListener {
                    saveDist(location, geofences)
                })

                TestLogger.logStartMonitoringGeofences(application, location)
            } catch (e: Exception) {
                Log.e("Proxi.cloud", "Could not add geofences", e)
                // Returning here skips the database mirror, so it keeps describing the previous
                // set.
                return
            }

            try {
                // Clearing first makes the table hold exactly the newly registered fences.
                LoggerDatabase.getDatabase(application).observedGeofenceDao().deleteAll()
                LoggerDatabase.getDatabase(application).observedGeofenceDao().insert(
                    geofences.map {
                        ObservedGeofence(
                            it.identifier,
                            it.latitude,
                            it.longitude,
                            it.radius,
                        )
                    }
                )
            } catch (e: Exception) {
                Log.e("Proxi.cloud", "Could not add geofences", e)
            }
        }
    }

    /**
     * Builds a circular fence that never expires, with the SDK identifier as request id so events
     * map back to it. A positive dwell is treated as seconds: dwell 30 gives a 30000 ms loitering
     * delay and reports dwell and exit instead of enter and exit.
     */
    private fun buildGeofence(geofence: PCGeofence): Geofence {

        val builder = Geofence.Builder()
            .setCircularRegion(geofence.latitude, geofence.longitude, geofence.radius.toFloat())
            .setRequestId(geofence.identifier)
            .setExpirationDuration(-1)

        if (geofence.dwell > 0) {
            builder.setLoiteringDelay((geofence.dwell.toInt()) * 1000)
            builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT or Geofence.GEOFENCE_TRANSITION_DWELL)
        } else {
            builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
        }

        return builder.build()
    }

    /**
     * A repeated identifier keeps only the last fence built for it.
     */
    private fun buildGeofences(fences: List<PCGeofence>): HashMap<String, Geofence> {
        val geofencesById = HashMap<String, Geofence>()
        for (f in fences) {
            val geofence = buildGeofence(f)
            geofencesById[f.identifier] = geofence // Add this geofence to our Map<String, Geofence>
        }
        return geofencesById
    }

    /**
     * Splits fences by the stored entered ids: fences not yet entered trigger on dwell or enter,
     * fences already entered trigger only on exit, and stale ids are removed from storage.
     * Example: entered {A, C} and fences [A, B] give an enter request with B, an exit request with
     * A, and C dropped. An exception returns whatever requests were built so far.
     */
    private fun getGeofencingRequests(geofences: List<PCGeofence>): List<GeofencingRequest> {
        // Get all entered geofences
        val entered: MutableMap<String, String> = enteredGeofencesStorage.loadEntered()

        // Create result list
        val result: MutableList<GeofencingRequest> = ArrayList(2)
        try {
            // Create temp map
            val triggerEnter = buildGeofences(geofences)
            val triggerExit = HashMap<String, Geofence>()
            val iterator = entered.iterator()

            // Go through all entered geofences
            while (iterator.hasNext()) {
                val id = iterator.next().key

                // If the new list contains the entered one, remove it and add it to the 'exit' list
                val geofence = triggerEnter[id]
                if (geofence != null) {
                    triggerEnter.remove(id)
                    triggerExit[id] = geofence
                    continue
                }

                // We didn't find the entered geofence in the new list, remove it from the entered list
                iterator.remove()
            }

            // Save the new entered map
            enteredGeofencesStorage.saveEntered(entered)

            // Build the 'new' geofences request
            if (triggerEnter.size > 0) {
                val requestBuilder = GeofencingRequest.Builder()
                requestBuilder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL or GeofencingRequest.INITIAL_TRIGGER_ENTER)
                requestBuilder.addGeofences(ArrayList(triggerEnter.values))
                result.add(requestBuilder.build())
            }

            // Build the 'exit' geofences request
            if (triggerExit.size > 0) {
                val requestBuilder = GeofencingRequest.Builder()
                requestBuilder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT)
                requestBuilder.addGeofences(ArrayList(triggerExit.values))
                result.add(requestBuilder.build())
            }
        } catch (e: Exception) {
            // Ignore errors
        }

        // Return request
        return result
    }

    /**
     * -200 lies outside any valid latitude, so it marks that no anchor was saved and forces an
     * update. Otherwise the distance in meters to the anchor is compared with the radius: a radius
     * of 400 returns true only after moving more than 400 m.
     */
    fun shouldUpdate(location: Location): Boolean {

        val lastLat = sharedPreferences.getFloat("last_lat", -200F)
        val lastLong = sharedPreferences.getFloat("last_lon", -200F)
        val radius = sharedPreferences.getFloat("radius", -1F)

        if (lastLat == -200F) {
            return true
        }

        val lastLocation = Location("")
        lastLocation.latitude = lastLat.toDouble()
        lastLocation.longitude = lastLong.toDouble()

        return (location.distanceTo(lastLocation) > radius)
    }

    /**
     * Saves the current location as anchor and 80 % of its distance to the last fence in the list
     * as radius, e.g. 500 m gives 400 m. Distances under 1 m save nothing, and the list must not
     * be empty because last() is called.
     */
    fun saveDist(location: Location, geofences: List<PCGeofence>) {

        val lastGeofenceLocation = Location("")
        lastGeofenceLocation.latitude = geofences.last().latitude
        lastGeofenceLocation.longitude = geofences.last().longitude

        val dist = location.distanceTo(lastGeofenceLocation)
        if (dist < 1F) return

        val radius = dist * 0.8F
        sharedPreferences
            .edit()
            .putFloat("radius", radius)
            .apply()

        sharedPreferences
            .edit()
            .putFloat("last_lat", location.latitude.toFloat())
            .apply()

        sharedPreferences
            .edit()
            .putFloat("last_lon", location.longitude.toFloat())
            .apply()
    }
}
