/*
 * Sets the two injectable fields of a HandleLocationResult, its PCGeofenceManager and
 * SharedPreferences, from the Dagger providers stored in this injector. injectMembers pulls each
 * value with get() and hands it to a static setter that assigns the field directly.
 */
package cloud.priravo.sdk.location.jobs;

import android.content.SharedPreferences;

import cloud.priravo.sdk.location.PCGeofenceManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HandleLocationResult_MembersInjector implements MembersInjector<HandleLocationResult> {
  // Each call to injectMembers asks this provider again, so the manager it receives depends on how
  // the binding is scoped.
  private final Provider<PCGeofenceManager> pcGeofenceManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public HandleLocationResult_MembersInjector(Provider<PCGeofenceManager> pcGeofenceManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.pcGeofenceManagerProvider = pcGeofenceManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<HandleLocationResult> create(
      Provider<PCGeofenceManager> pcGeofenceManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HandleLocationResult_MembersInjector(pcGeofenceManagerProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(HandleLocationResult instance) {
    // The manager is set before the preferences; if its provider throws, sharedPreferences is left
    // unchanged.
    injectPcGeofenceManager(instance, pcGeofenceManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  @InjectedFieldSignature("cloud.priravo.sdk.location.jobs.HandleLocationResult.pcGeofenceManager")
  public static void injectPcGeofenceManager(HandleLocationResult instance,
      PCGeofenceManager pcGeofenceManager) {
    instance.pcGeofenceManager = pcGeofenceManager;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.location.jobs.HandleLocationResult.sharedPreferences")
  public static void injectSharedPreferences(HandleLocationResult instance,
      SharedPreferences sharedPreferences) {
    // Direct assignment, so the sharedPreferences field must be visible from this package.
    instance.sharedPreferences = sharedPreferences;
  }
}
