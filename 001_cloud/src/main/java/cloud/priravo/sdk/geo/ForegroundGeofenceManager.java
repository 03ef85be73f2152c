/*
 * Detects geofence entries by polling fused location fixes, for when the app has foreground but
 * not background location permission. ping() starts a balanced-power update stream that delivers
 * fixes on a single-thread executor. Each fix gets the fences GeofenceStorage returns for that
 * location and keeps only the strings the Play Services Geofence builder accepts. It then prunes
 * entered-fence state to that set and tests each fence by distance. A fence whose centre is within
 * its radius goes to EnteredGeofencesStorage.tryEnter, and only a non-null pairing id produces an
 * entry event for every listener; clear() stops the stream.
 */
package cloud.priravo.sdk.geo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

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
import cloud.priravo.utils.PlayServicesUtils;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ForegroundGeofenceManager implements GeofenceManager {
    /**
     * ArraySet ignores a second add of the same listener, so each listener gets each event once.
     */
    private final ArraySet<GeofenceListener> listeners = new ArraySet<>();

    private final Context context;
    private final FusedLocationProviderClient fusedLocationProviderClient;
    private final EnteredGeofencesStorage enteredGeofencesStorage;
    private final PermissionChecker permissionChecker;
    final SettingsManager settingsManager;
    private final GeofenceStorage geofenceStorage;
    /**
     * Single worker thread for every location callback, so fixes are handled one at a time and
     * listeners are notified off the main thread.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /** The one location callback registered by ping(), until clear() removes it. */
    private LocationCallback locationCallback;

    public ForegroundGeofenceManager(
            final Context context,
            final SettingsManager settingsManager,
            final EnteredGeofencesStorage enteredGeofencesStorage,
            final PermissionChecker permissionChecker,
            final GeofenceStorage geofenceStorage
    ) {
        this.geofenceStorage = geofenceStorage;
        this.enteredGeofencesStorage = enteredGeofencesStorage;
        this.permissionChecker = permissionChecker;
        this.settingsManager = settingsManager;
        this.context = context;
        // Without Play Services the client stays null; ping() repeats the availability check
        // before using it, and clear() reaches it only after a callback was registered.
        if (PlayServicesUtils.isGooglePlayServicesAvailable(context)) {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        } else {
            fusedLocationProviderClient = null;
        }
    }

    /**
     * Calls the listeners one by one in set order; inside this class it is only called with entry
     * set to true.
     */
    @Override
    public void onGeofenceEvent(GeofenceData geofenceData, boolean entry, @Nullable Location triggeringLocation, String pairingId) {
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

    /**
     * Lint cannot see the checks made through PermissionChecker; a SecurityException from
     * permission revoked after the check would still end in the catch below.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void ping() {
        if (!PlayServicesUtils.isGooglePlayServicesAvailable(context)) {
            return;
        }
        //don't try to register geofences when background location permission is granted
        if (!permissionChecker.hasBackgroundLocationPermission() && permissionChecker.hasLocationPermission()) {
            try {
                // The interval is in milliseconds, so a fix is requested about every 15 seconds.
                LocationRequest locationRequest = LocationRequest.create()
                        .setInterval(15000)
                        .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                // A repeated ping replaces the callback registered before.
                clear();
                // clear() has to run before this assignment, because calling it afterwards would
                // remove the callback just registered; passing the executor makes onLocationResult
                // run on the worker thread.
                fusedLocationProviderClient.requestLocationUpdates(locationRequest, executor, locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(@NonNull final LocationResult locationResult) {
                        // Only the newest fix in a batch is evaluated.
                        final Location location = locationResult.getLastLocation();
                        final Set<String> geofences = geofenceStorage.getGeofences(location);
                        // Only the keys are used, so building works as a filter that drops any
                        // string that GeofenceData or the builder rejects.
                        final Map<String, Geofence> geofenceMap = buildGeofences(geofences);
                        locationWithinGeofence(location, geofenceMap.keySet());
                    }
                });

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
                    .setRequestId(fence)
                    .setCircularRegion(geofenceData.getLatitude(), geofenceData.getLongitude(), geofenceData.getRadius())
                    .setLoiteringDelay(settingsManager.getGeoFenceSettings().getGeofenceNotificationResponsiveness())
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(
                            Geofence.GEOFENCE_TRANSITION_ENTER
                                    | Geofence.GEOFENCE_TRANSITION_EXIT
                    );
            return geofenceBuilder.build();
        } catch (IllegalArgumentException ex) {
            Logger.log.geofenceError("Invalid geofence: " + fence, ex);
            return null;
        }
    }

    private Map<String, Geofence> buildGeofences(final Set<String> fences) {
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
