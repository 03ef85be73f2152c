/*
 * Requests location updates and, for each fix, checks the geofences returned for that position
 * against their radius, firing an enter event at most once per entry. The entered map links each
 * geofence identifier to a random UUID, is loaded from SharedPreferences when the service is
 * built, and is saved again after every new entry. Geofences missing from the latest set are
 * dropped from the map first, so they can trigger again later. A mutex makes each location result
 * finish its work before the next one starts. Nothing happens until startMonitoring has been
 * called.
 */
package cloud.priravo.sdk.geofencing

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.content.SharedPreferences
import android.location.Location
import android.os.Looper

import androidx.core.app.NotificationManagerCompat

import cloud.priravo.sdk.lifecycle.services.GetLifecycle
import cloud.priravo.sdk.location.services.EnteredGeofencesStorage
import cloud.priravo.sdk.location.services.GetLocationEnum
import cloud.priravo.sdk.notification.NotificationCreator
import cloud.priravo.sdk.utils.PermissionChecker
import cloud.priravo.sdk.utils.PlayServicesUtils
import cloud.priravo.sdk.utils.ProxiCloudJsonParser
import cloud.priravo.sdk.utils.fromAndroidLocation
import cloud.priravo.sdk.geo.GeofenceData
import cloud.priravo.sdkv3.SharedEntryPoint
import cloud.priravo.sdkv3.geofence.model.Geofence as PCGeofence
import cloud.priravo.sdkv3.model.Action
import cloud.priravo.sdkv3.model.ActionType
import cloud.priravo.sdkv3.model.Event
import cloud.priravo.sdkv3.model.Location as PCLocation
import cloud.priravo.sdkv3.model.TransitionType

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.gson.reflect.TypeToken

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
internal class ForegroundGeofenceService @Inject constructor(
    private val application: Application,
    private val sharedPreferences: SharedPreferences,
    private val jsonParser: ProxiCloudJsonParser,
    private val permissionChecker: PermissionChecker,
    private val enteredGeofencesStorage: EnteredGeofencesStorage,
    private val getLifecycle: GetLifecycle,
    private val getLocationEnum: GetLocationEnum,
    private val notificationCreator: NotificationCreator,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val sharedEntryPoint: SharedEntryPoint
) : LocationCallback() {

    private val fusedLocationProviderClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(application)
    /**
     * Maps a geofence identifier to a random UUID. Only whether the value is empty matters. The
     * map lives in memory for the service's lifetime and is copied to preferences on each new
     * entry.
     */
    private val entered = loadEntered()
    /** Location results are handled one at a time, as they share the entered map. */
    private val mutex = Mutex()


    @SuppressLint("MissingPermission")
    fun startMonitoring() {
        if (!PlayServicesUtils.isGooglePlayServicesAvailable(application)) return
        // Updates are requested only when fine location is granted and background location is not.
        if (permissionChecker.hasBackgroundLocationPermission()) return
        if (!permissionChecker.hasFineLocationPermission()) return

        val locationRequest = LocationRequest
            .create()
            .apply {
                // Asks for updates about every 15 seconds. Results arrive on the main looper, and
                // each one starts its own coroutine, which waits for the one before it.
                interval = 15_000L
                priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            }
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, this, Looper.getMainLooper())
    }

    override fun onLocationResult(locationResult: LocationResult) {
        // A result without a last location is ignored.
        val location = locationResult.lastLocation ?: return
        GlobalScope.launch {
            mutex.withLock {
                // The set of identifiers returned here drives both the removal step and the
                // distance checks.
                val geofences = sharedEntryPoint.getNearestGeofences(location.latitude, location.longitude, 100).map { it.identifier }.toSet()
                locationWithinGeofence(location, geofences)
            }
        }
    }

    private fun saveEntered(entered: HashMap<String, String>) {
        sharedPreferences.edit().putString(FOREGROUND_ENTERED_GEO_KEY, jsonParser.toJson(entered)).apply()
    }

    private fun loadEntered(): HashMap<String, String> {
        val jsonData = sharedPreferences.getString(FOREGROUND_ENTERED_GEO_KEY, null)
        // A missing or empty stored value, or a JSON string the parser turns into null, gives an
        // empty map.
        if (jsonData.isNullOrEmpty()) {
            return HashMap()
        }

        val type = object : TypeToken<HashMap<String, String>>() {}.type
        return jsonParser.fromJson(jsonData, type) ?: HashMap()
    }

    internal suspend fun locationWithinGeofence(location: Location, geofences: Set<String>) {
        // Removal runs first, so a geofence that reappears in this set counts as newly entered. A
        // geofence still in the set but outside its radius keeps its entry.
        removeAbsent(geofences)
        for (geofence in geofences) {
            // Builds the centre and radius from the identifier string itself, with the radius
            // turned into a Double for the comparison below.
            val pcGeofence = GeofenceData.parse(geofence).let { PCGeofence(it.geofenceId, it.latitude, it.longitude, it.radius.toDouble()) }
            val results = FloatArray(1)
            Location.distanceBetween(pcGeofence.latitude, pcGeofence.longitude, location.latitude, location.longitude, results)
            // The distance is in metres and the check includes the edge. With radius 50, a
            // distance of exactly 50.0 triggers the geofence, while 50.1 does not.
            if (results[0] <= pcGeofence.radius)
                triggerGeofence(pcGeofence, location)
        }
    }

    private suspend fun triggerGeofence(geofence: PCGeofence, location: Location) {
        // Stops a second enter for a geofence while its key stays in the map. The entry is saved
        // before the event is handled, so it remains recorded even if handling stops early.
        if (entered[geofence.identifier].isNullOrEmpty()) {
            entered[geofence.identifier] = UUID.randomUUID().toString()
            saveEntered(entered)
            handleEvent(geofence, location)
        }
    }

    private suspend fun handleEvent(geofence: PCGeofence, location: Location) {
        // When this call returns false, no event is reported and no notification is shown, but the
        // entry stays in entered.
        if (!enteredGeofencesStorage(geofence.identifier, true)) return

        val actions = sharedEntryPoint.getActionsForTrigger(geofence.identifier, TransitionType.ENTER.type).distinctBy { it.uuid }
        val triggeredActions = HashSet<Action>()

        for (action in actions) {
            PCLocation.fromAndroidLocation(location).let {
                reportEvent(action, it, geofence.identifier, TransitionType.ENTER)
            }
            triggeredActions.addAll(actions)
        }
        // Notifications are shown only after every action has been reported, once per action UUID.
        triggeredActions.distinctBy { it.uuid }.forEach { displayNotification(it) }
    }

    private suspend fun reportEvent(action: Action, location: PCLocation, geofenceId: String, transitionType: TransitionType) {
        // The event carries the fix's own timestamp along with the current lifecycle and location
        // enum values read at report time.
        sharedEntryPoint.reportEvent(Event(action, transitionType, location, location.timestamp, geofenceId, getLifecycle().value, getLocationEnum().value))
    }

    private fun displayNotification(action: Action) {
        // DATA actions are reported but never shown as notifications.
        if (action.actionType != ActionType.DATA) {
            val notification: Notification = notificationCreator.createNotification(action)
            // The notification id comes from the action UUID's hash, so showing the same action
            // again replaces its earlier notification.
            notificationManagerCompat.notify(action.uuid.hashCode(), notification)
        }
    }

    private fun removeAbsent(geofences: Set<String>) {
        val iterator = entered.entries.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next().key
            // The stored key is compared by equality with each identifier in the current set.
            if (geofences.none { it == key }) {
                iterator.remove()
            }
        }
    }

    companion object {
        const val FOREGROUND_ENTERED_GEO_KEY = "FOREGROUND_ENTERED_SET"
    }
}
