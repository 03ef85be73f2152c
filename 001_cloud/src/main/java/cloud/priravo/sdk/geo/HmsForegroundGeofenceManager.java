/*
 * Detects geofence entries by polling Huawei Mobile Services location fixes, for when the app has
 * foreground but not background location permission. ping() registers a 15 second balanced-power
 * update stream whose callbacks arrive on the main looper. Each fix moves to a single-thread
 * executor, which fetches the fences for that location from GeofenceStorage and keeps the strings
 * the HMS Geofence builder accepts. The result is posted back to the main thread, which prunes
 * entered-fence state, tests distances and notifies listeners. Storage reads therefore run off the
 * main thread, while entered-state updates and listener calls run on it; clear() stops the stream.
 */
package cloud.priravo.sdk.geo;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import cloud.priravo.sdk.Logger;
import cloud.priravo.sdk.internal.PermissionChecker;
import cloud.priravo.sdk.location.EnteredGeofencesStorage;
import cloud.priravo.sdk.location.GeofenceListener;
import cloud.priravo.sdk.location.GeofenceManager;
import cloud.priravo.sdk.location.GeofenceStorage;
import cloud.priravo.sdk.managers.SettingsManager;
import cloud.priravo.utils.HmsUtils;

import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.Geofence;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class HmsForegroundGeofenceManager implements GeofenceManager {
    /**
     * ArraySet ignores a second add of the same listener, so each listener gets each event once.
     */
    private final ArraySet<GeofenceListener> listeners = new ArraySet<>();

    private final Context context;
    private final FusedLocationProviderClient fusedLocationProviderClient;
    private final EnteredGeofencesStorage enteredGeofencesStorage;
    private final PermissionChecker permissionChecker;
    private final SettingsManager settingsManager;
    private final GeofenceStorage geofenceStorage;
    /**
     * Worker thread for storage lookups and geofence building, so that work stays off the main
     * looper that delivers callbacks.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /** The one location callback registered by ping(), until clear() removes it. */
    private LocationCallback locationCallback;
    /**
     * Brings each result back to the main thread, so distance tests, tryEnter calls and listener
     * notifications all happen there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HmsForegroundGeofenceManager(
            final Context context,
            final SettingsManager settingsManager,
            final EnteredGeofencesStorage enteredGeofencesStorage,
            final PermissionChecker permissionChecker,
            final GeofenceStorage geofenceStorage
    ) {
        this.geofenceStorage = geofenceStorage;
        this.enteredGeofencesStorage = enteredGeofencesStorage;
        this.permissionChecker = permissionChecker;
        this.context = context;
        this.settingsManager = settingsManager;
        // The client is created unconditionally; ping() gates its use on HmsUtils.isHmsEnabled.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
    }

    @Override
    public void onGeofenceEvent(GeofenceData geofenceData, boolean entry, @Nullable Location triggeringLocation, String pairingId) {
        // Calls the listeners one by one in set order; inside this class it is only called with
        // entry set to true.
        for (GeofenceListener listener : listeners) {
            listener.onGeofenceEvent(geofenceData, entry, triggeringLocation, pairingId);
        }
    }

    /**
     * Fixes pushed in from outside are ignored, because this manager gets its own fixes from the
     * callback that ping() registers.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {
        //DO NOTHING HERE
    }

    @Override
    public void clear() {
        // The null check makes clear() do nothing when no stream is running, and nulling the field
        // lets a later ping() register again.
        if (locationCallback != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
    }

    @Override
    public void onFencesChanged() {
    }

    @Override
    public boolean shouldForceUpdate() {
        return false;
    }

    @Override
    public void ping() {
        if (!HmsUtils.isHmsEnabled(context)) {
            return;
        }
        //don't try to register geofences when background location permission is granted
        if (!permissionChecker.hasBackgroundLocationPermission() && permissionChecker.hasLocationPermission()) {
            try {
                // The interval is in milliseconds, so a fix is requested about every 15 seconds.
                LocationRequest locationRequest = LocationRequest.create()
                        .setInterval(15000)
                        .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                // Any failure while registering is logged, and ping() still returns normally.
                // A repeated ping replaces the callback registered before.
                clear();
                // clear() has to run before this assignment, because calling it afterwards would
                // remove the callback just registered; the main looper passed below is the thread
                // that receives onLocationResult.
                fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(final LocationResult locationResult) {
                        // Each fix queues its own task; with one worker thread, tasks for
                        // consecutive fixes finish in arrival order, so their posts reach the main
                        // thread in that order.
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Only the newest fix in a batch is evaluated.
                                final Location location = locationResult.getLastLocation();
                                final Set<String> geofences = geofenceStorage.getGeofences(location);
                                // Only the keys are used, so building works as a filter that drops
                                // any string that GeofenceData or the builder rejects.
                                final Map<String, Geofence> geofenceMap = buildGeofences(geofences);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        locationWithinGeofence(location, geofenceMap.keySet());
                                    }
                                 });
                            }
                         });
                    }
                }, Looper.getMainLooper());

            } catch (Exception ex) {
                Logger.log.logError("Could not start foreground Geofences", ex);
            }
        }
    }


    @Override
    public void onGeofenceNotAvailable() {
    }

    @Override
    public void addListener(GeofenceListener geofenceListener) {
        listeners.add(geofenceListener);
    }

    @Override
    public void removeListener(GeofenceListener geofenceListener) {
        listeners.remove(geofenceListener);
    }

    @Override
    public boolean isDummy() {
        return false;
    }

    private void locationWithinGeofence(final Location location, Set<String> geofences) {
        // Pruning to the current set always runs before any distance test; an empty set means
        // nothing is tested.
        removeAbsent(geofences);
        for (String entry : geofences) {
            final GeofenceData geofenceData = GeofenceData.parse(entry);
            float[] results = new float[1];
            // distanceBetween writes the distance in metres into results[0]. The test includes the
            // boundary: with radius 100, a distance of 100 triggers and 100.5 does not.
            Location.distanceBetween(geofenceData.getLatitude(), geofenceData.getLongitude(),
                    location.getLatitude(), location.getLongitude(), results);
            if (results[0] <= geofenceData.getRadius()) {
                triggerGeofence(geofenceData, location);
            }
        }
    }

    private void triggerGeofence(final GeofenceData geofenceData, final Location triggeringLocation) {
        String pairingId = enteredGeofencesStorage.tryEnter(geofenceData.getGeofenceId());
        // A null pairing id from tryEnter suppresses the event; a non-null one is passed to
        // listeners unchanged.
        if (pairingId != null) {
            onGeofenceEvent(geofenceData, true, triggeringLocation, pairingId);
        }
    }


    private void removeAbsent(final Set<String> fences) {
        enteredGeofencesStorage.keepOnlyPresent(fences);
    }

    @Nullable
    private Geofence buildGeofence(final String fence) {
        try {
            GeofenceData geofenceData = GeofenceData.parse(fence);
            final Geofence.Builder geofenceBuilder = new Geofence.Builder()
                    .setUniqueId(fence)
                    .setRoundArea(geofenceData.getLatitude(), geofenceData.getLongitude(), geofenceData.getRadius())
                    .setValidContinueTime(Geofence.GEOFENCE_NEVER_EXPIRE)
                    .setNotificationInterval(
                            settingsManager.getGeoFenceSettings().getGeofenceNotificationResponsiveness()
                    )
                    .setConversions(
                            Geofence.ENTER_GEOFENCE_CONVERSION
                                    | Geofence.EXIT_GEOFENCE_CONVERSION
                    );
            return geofenceBuilder.build();
        } catch (IllegalArgumentException ex) {
            Logger.log.geofenceError("Invalid geofence: " + fence, ex);
            return null;
        }
    }

    private Map<String, Geofence> buildGeofences(final Set<String> fences) {
        // Keys are the raw fence strings, each appearing once because the input is a Set.
        final Map<String, Geofence> result = new HashMap<>();
        for (String fence : fences) {
            final Geofence geofence = buildGeofence(fence);
            if (geofence != null) {
                result.put(fence, geofence);
            }
        }
        return result;
    }
}
