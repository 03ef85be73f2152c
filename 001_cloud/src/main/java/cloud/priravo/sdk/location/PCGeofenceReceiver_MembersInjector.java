/*
 * Sets the handleGeofenceTransition field on a PCGeofenceReceiver that already exists, because
 * that receiver is filled through field injection rather than through a constructor. injectMembers
 * pulls one HandleGeofenceTransition from the provider and hands it to the static setter. The
 * setter writes the field directly, so the field cannot be private.
 */
package cloud.priravo.sdk.location;

import cloud.priravo.sdk.geofencing.services.HandleGeofenceTransition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PCGeofenceReceiver_MembersInjector implements MembersInjector<PCGeofenceReceiver> {
  private final Provider<HandleGeofenceTransition> handleGeofenceTransitionProvider;

  public PCGeofenceReceiver_MembersInjector(
      Provider<HandleGeofenceTransition> handleGeofenceTransitionProvider) {
    this.handleGeofenceTransitionProvider = handleGeofenceTransitionProvider;
  }

  public static MembersInjector<PCGeofenceReceiver> create(
      Provider<HandleGeofenceTransition> handleGeofenceTransitionProvider) {
    return new PCGeofenceReceiver_MembersInjector(handleGeofenceTransitionProvider);
  }

  @Override
  public void injectMembers(PCGeofenceReceiver instance) {
    // The provider is asked on every call, so two receivers share one handler only if the provider
    // returns the same object.
    injectHandleGeofenceTransition(instance, handleGeofenceTransitionProvider.get());
  }

  @InjectedFieldSignature("cloud.priravo.sdk.location.PCGeofenceReceiver.handleGeofenceTransition")
  public static void injectHandleGeofenceTransition(PCGeofenceReceiver instance,
      HandleGeofenceTransition handleGeofenceTransition) {
    // Any earlier value is overwritten, so a second injectMembers call on the same receiver
    // replaces its handler.
    instance.handleGeofenceTransition = handleGeofenceTransition;
  }
}
