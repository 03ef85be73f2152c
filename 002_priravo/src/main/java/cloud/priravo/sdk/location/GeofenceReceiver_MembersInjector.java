/*
 * Fills the handleGeofenceTransition and logger fields of a GeofenceReceiver that already exists,
 * for objects Dagger does not construct itself. injectMembers resolves both providers at call time
 * and delegates to the static setters. The setters assign the fields directly, so those fields
 * must be visible from this package.
 */
package cloud.priravo.sdk.location;

import cloud.priravo.sdk.geofencing.services.HandleGeofenceTransition;
import cloud.priravo.sdkv3.logger.Logger;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GeofenceReceiver_MembersInjector implements MembersInjector<GeofenceReceiver> {
  private final Provider<HandleGeofenceTransition> handleGeofenceTransitionProvider;

  private final Provider<Logger> loggerProvider;

  public GeofenceReceiver_MembersInjector(
      Provider<HandleGeofenceTransition> handleGeofenceTransitionProvider,
      Provider<Logger> loggerProvider) {
    this.handleGeofenceTransitionProvider = handleGeofenceTransitionProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<GeofenceReceiver> create(
      Provider<HandleGeofenceTransition> handleGeofenceTransitionProvider,
      Provider<Logger> loggerProvider) {
    return new GeofenceReceiver_MembersInjector(handleGeofenceTransitionProvider, loggerProvider);
  }

  @Override
  public void injectMembers(GeofenceReceiver instance) {
    // The transition handler is set before the logger, and both providers are read on every call,
    // so injecting the same receiver twice replaces both fields with newly provided values.
    injectHandleGeofenceTransition(instance, handleGeofenceTransitionProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Static, so callers can set just this one field, and the annotation records the exact field
   * being written. No null check is made on the value.
   */
  @InjectedFieldSignature("cloud.priravo.sdk.location.GeofenceReceiver.handleGeofenceTransition")
  public static void injectHandleGeofenceTransition(GeofenceReceiver instance,
      HandleGeofenceTransition handleGeofenceTransition) {
    instance.handleGeofenceTransition = handleGeofenceTransition;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.location.GeofenceReceiver.logger")
  public static void injectLogger(GeofenceReceiver instance, Logger logger) {
    instance.logger = logger;
  }
}
