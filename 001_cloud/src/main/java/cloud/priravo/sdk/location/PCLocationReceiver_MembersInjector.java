/*
 * Fills the pcGeofenceManager field of a PCLocationReceiver after the receiver has been created,
 * as Dagger field injection requires. create() wraps a PCGeofenceManager provider. injectMembers
 * fetches one manager from it and stores it through the static injectPcGeofenceManager, which
 * callers may also call directly with a manager of their own.
 */
package cloud.priravo.sdk.location;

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
public final class PCLocationReceiver_MembersInjector implements MembersInjector<PCLocationReceiver> {
  private final Provider<PCGeofenceManager> pcGeofenceManagerProvider;

  public PCLocationReceiver_MembersInjector(
      Provider<PCGeofenceManager> pcGeofenceManagerProvider) {
    this.pcGeofenceManagerProvider = pcGeofenceManagerProvider;
  }

  public static MembersInjector<PCLocationReceiver> create(
      Provider<PCGeofenceManager> pcGeofenceManagerProvider) {
    return new PCLocationReceiver_MembersInjector(pcGeofenceManagerProvider);
  }

  @Override
  public void injectMembers(PCLocationReceiver instance) {
    // The field is set only here, so this must run before the receiver reads pcGeofenceManager.
    injectPcGeofenceManager(instance, pcGeofenceManagerProvider.get());
  }

  @InjectedFieldSignature("cloud.priravo.sdk.location.PCLocationReceiver.pcGeofenceManager")
  public static void injectPcGeofenceManager(PCLocationReceiver instance,
      PCGeofenceManager pcGeofenceManager) {
    instance.pcGeofenceManager = pcGeofenceManager;
  }
}
