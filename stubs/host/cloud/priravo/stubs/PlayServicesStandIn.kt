// Stand-in for Google Play services (availability, fused location, geofencing, advertising id),
// a device service that cannot run here: Robolectric shadows answering from one small state that
// a host sets and reads. Register the shadows with @Config(shadows = [...]).

package cloud.priravo.stubs

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Looper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.DeviceOrientationListener
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device's Play services state: what a host sets, and what the program registered. */
object PlayServicesStandIn {
    /** The fix that the fused client answers with; null answers no location. */
    @Volatile var location: Location? = null
    @Volatile var advertisingId: String? = null
    @Volatile var limitAdTracking = false

    private val requests = ConcurrentHashMap<PendingIntent, LocationRequest>()
    private val fences = ConcurrentHashMap<PendingIntent, List<Geofence>>()

    /** Location updates registered, by the PendingIntent they are delivered to. */
    val locationRequests: Map<PendingIntent, LocationRequest> get() = requests

    /** Geofences registered, by the PendingIntent their transitions are delivered to. */
    val geofences: Map<PendingIntent, List<Geofence>> get() = fences

    fun reset() {
        location = null
        advertisingId = null
        limitAdTracking = false
        requests.clear()
        fences.clear()
    }

    /** A location update as Play services delivers it, read by LocationResult.extractResult. */
    fun locationIntent(location: Location): Intent = Intent().also {
        SafeParcelableSerializer.serializeToIntentExtra(LocationResult.create(listOf(location)), it,
            "com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES")
    }

    /** A geofence transition as Play services delivers it, read by GeofencingEvent.fromIntent. */
    fun geofenceIntent(transition: Int, ids: List<String>, location: Location): Intent = Intent()
        .putExtra("com.google.android.location.intent.extra.transition", transition)
        .putExtra("com.google.android.location.intent.extra.geofence_list", ids.mapTo(ArrayList()) { id ->
            SafeParcelableSerializer.serializeToBytes(Geofence.Builder().setRequestId(id)
                .setCircularRegion(location.latitude, location.longitude, 100f)
                .setTransitionTypes(transition).setLoiteringDelay(0)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).build() as SafeParcelable)
        })
        .putExtra("com.google.android.location.intent.extra.triggering_location", location)

    internal fun addGeofences(request: GeofencingRequest, pendingIntent: PendingIntent) {
        val ids = request.geofences.map { it.requestId }.toSet()
        // A geofence replaces one with the same request id only under the same PendingIntent, no
        // count limit applies, and no transition ever fires; Play services replaces by request id
        // across the app and refuses more than 100 geofences.
        fences.compute(pendingIntent) { _, old -> old.orEmpty().filter { it.requestId !in ids } + request.geofences }
    }

    internal fun removeGeofences(pendingIntent: PendingIntent) = fences.remove(pendingIntent)

    internal fun requestLocationUpdates(request: LocationRequest, pendingIntent: PendingIntent) =
        requests.put(pendingIntent, request)

    internal fun removeLocationUpdates(pendingIntent: PendingIntent) = requests.remove(pendingIntent)
}

private fun unsupported(): Nothing = throw UnsupportedOperationException("not in the Play services stand-in")

private fun done(): Task<Void> = Tasks.forResult(null)

private object StandInFusedLocationClient : FusedLocationProviderClient {
    override fun getLastLocation(): Task<Location?> = Tasks.forResult(PlayServicesStandIn.location)
    override fun getLastLocation(request: LastLocationRequest): Task<Location?> = lastLocation
    // Answers the same stored fix as getLastLocation, ignoring the priority, request and
    // cancellation token; Play services would compute a fresh fix.
    override fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location?> = lastLocation
    override fun getCurrentLocation(request: CurrentLocationRequest, token: CancellationToken?): Task<Location?> = lastLocation
    // Only records the request and never delivers an update, whereas Play services sends fixes to
    // the PendingIntent; no location permission is checked, where Play services throws
    // SecurityException.
    override fun requestLocationUpdates(request: LocationRequest, pendingIntent: PendingIntent): Task<Void> =
        done().also { PlayServicesStandIn.requestLocationUpdates(request, pendingIntent) }
    override fun removeLocationUpdates(pendingIntent: PendingIntent): Task<Void> =
        done().also { PlayServicesStandIn.removeLocationUpdates(pendingIntent) }

    // These overloads throw UnsupportedOperationException here instead of working as in Play
    // services.
    override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = unsupported()
    override fun getLocationAvailability(): Task<LocationAvailability> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, listener: LocationListener): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, listener: LocationListener, looper: Looper?): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, callback: LocationCallback): Task<Void> = unsupported()
    override fun removeLocationUpdates(listener: LocationListener): Task<Void> = unsupported()
    override fun removeLocationUpdates(callback: LocationCallback): Task<Void> = unsupported()
    override fun flushLocations(): Task<Void> = unsupported()
    override fun setMockMode(mockMode: Boolean): Task<Void> = unsupported()
    override fun setMockLocation(location: Location): Task<Void> = unsupported()
    override fun requestDeviceOrientationUpdates(request: DeviceOrientationRequest, executor: Executor, listener: DeviceOrientationListener): Task<Void> = unsupported()
    override fun requestDeviceOrientationUpdates(request: DeviceOrientationRequest, listener: DeviceOrientationListener, looper: Looper?): Task<Void> = unsupported()
    override fun removeDeviceOrientationUpdates(listener: DeviceOrientationListener): Task<Void> = unsupported()
}

private object StandInGeofencingClient : GeofencingClient {
    override fun addGeofences(request: GeofencingRequest, pendingIntent: PendingIntent): Task<Void> =
        done().also { PlayServicesStandIn.addGeofences(request, pendingIntent) }
    override fun removeGeofences(pendingIntent: PendingIntent): Task<Void> =
        done().also { PlayServicesStandIn.removeGeofences(pendingIntent) }

    override fun removeGeofences(ids: List<String>): Task<Void> = unsupported()
    override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = unsupported()
}

/** Play services reported available. */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/** The fused location and geofencing clients of the stand-in. */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = StandInFusedLocationClient

        @JvmStatic @Implementation
        fun getGeofencingClient(context: Context): GeofencingClient = StandInGeofencingClient
    }
}

/** The advertising id and limit-ad-tracking flag of the stand-in. */
@Implements(AdvertisingIdClient::class)
class ShadowAdvertisingIdClient {
    companion object {
        @JvmStatic @Implementation
        fun getAdvertisingIdInfo(context: Context): AdvertisingIdClient.Info =
            AdvertisingIdClient.Info(PlayServicesStandIn.advertisingId, PlayServicesStandIn.limitAdTracking)
    }
}
