/*
 * Injects a GeofenceManager into the geofenceManager field of an existing LocationReceiver. The
 * provider is held from construction, read in injectMembers, and its value is assigned through the
 * static setter.
 */
package cloud.priravo.sdk.location;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LocationReceiver_MembersInjector implements MembersInjector<LocationReceiver> {
  private final Provider<GeofenceManager> geofenceManagerProvider;

  public LocationReceiver_MembersInjector(Provider<GeofenceManager> geofenceManagerProvider) {
    this.geofenceManagerProvider = geofenceManagerProvider;
  }

  public static MembersInjector<LocationReceiver> create(
      Provider<GeofenceManager> geofenceManagerProvider) {
    return new LocationReceiver_MembersInjector(geofenceManagerProvider);
  }

  @Override
  public void injectMembers(LocationReceiver instance) {
    // Each call reads the provider again and overwrites any manager that was set before.
    injectGeofenceManager(instance, geofenceManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay non-private, and a null argument is stored
   * as is.
   */
  @InjectedFieldSignature("cloud.priravo.sdk.location.LocationReceiver.geofenceManager")
  public static void injectGeofenceManager(LocationReceiver instance,
      GeofenceManager geofenceManager) {
    instance.geofenceManager = geofenceManager;
  }
}
