/*
 * Supplies the PCGeofenceManager by pulling its five inputs from providers and passing them to the
 * module's provideGeofenceManager. A null result is rejected with NullPointerException. The
 * factory keeps no instance, so the component wraps it in DoubleCheck to obtain the single
 * instance that the Singleton scope metadata records. The Named qualifier metadata marks a
 * qualified input, and in the component the SharedPreferences slot is filled from
 * provideDefaultSettingsProvider.
 */
package cloud.priravo.sdk.di;

import android.app.Application;
import android.content.SharedPreferences;

import cloud.priravo.sdk.location.PCGeofenceManager;
import cloud.priravo.sdk.location.services.EnteredGeofencesStorage;
import cloud.priravo.sdk.utils.PermissionChecker;
import cloud.priravo.sdkv3.PCShared;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class LocationModule_ProvideGeofenceManagerFactory implements Factory<PCGeofenceManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<EnteredGeofencesStorage> enteredGeofencesStorageProvider;

  /**
   * Filled by the component with the default-settings preferences, not the settings preferences
   * that PCShared and EnteredGeofencesStorage use.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PCShared> pcSharedProvider;

  public LocationModule_ProvideGeofenceManagerFactory(Provider<Application> applicationProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<EnteredGeofencesStorage> enteredGeofencesStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PCShared> pcSharedProvider) {
    this.applicationProvider = applicationProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.enteredGeofencesStorageProvider = enteredGeofencesStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.pcSharedProvider = pcSharedProvider;
  }

  @Override
  public PCGeofenceManager get() {
    // Calls get on every provider each time it runs. Those providers are memoized in the
    // component, so on a repeat call only the result of provideGeofenceManager can differ.
    return provideGeofenceManager(applicationProvider.get(), permissionCheckerProvider.get(), enteredGeofencesStorageProvider.get(), sharedPreferencesProvider.get(), pcSharedProvider.get());
  }

  public static LocationModule_ProvideGeofenceManagerFactory create(
      Provider<Application> applicationProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<EnteredGeofencesStorage> enteredGeofencesStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PCShared> pcSharedProvider) {
    return new LocationModule_ProvideGeofenceManagerFactory(applicationProvider, permissionCheckerProvider, enteredGeofencesStorageProvider, sharedPreferencesProvider, pcSharedProvider);
  }

  /**
   * A static path that takes ready instances instead of providers. checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
  public static PCGeofenceManager provideGeofenceManager(Application application,
      PermissionChecker permissionChecker, EnteredGeofencesStorage enteredGeofencesStorage,
      SharedPreferences sharedPreferences, PCShared pcShared) {
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideGeofenceManager(application, permissionChecker, enteredGeofencesStorage, sharedPreferences, pcShared));
  }
}
