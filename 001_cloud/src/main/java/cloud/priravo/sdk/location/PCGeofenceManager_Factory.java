/*
 * Produces PCGeofenceManager objects from an Application, a PermissionChecker and
 * SharedPreferences, each held as a Provider. The constructor and create only keep the providers.
 * get() resolves all three and passes them to newInstance, which calls the PCGeofenceManager
 * constructor. The factory stores no instance, so each get() builds a new manager.
 */
package cloud.priravo.sdk.location;

import android.app.Application;
import android.content.SharedPreferences;

import cloud.priravo.sdk.utils.PermissionChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PCGeofenceManager_Factory implements Factory<PCGeofenceManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PCGeofenceManager_Factory(Provider<Application> applicationProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PCGeofenceManager get() {
    // All three providers are asked on every call. If any of them fails, the failure comes out of
    // get() and no manager is built.
    return newInstance(applicationProvider.get(), permissionCheckerProvider.get(), preferencesProvider.get());
  }

  public static PCGeofenceManager_Factory create(Provider<Application> applicationProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new PCGeofenceManager_Factory(applicationProvider, permissionCheckerProvider, preferencesProvider);
  }

  // Static entry point that takes values already resolved, so code holding its own Application,
  // checker and preferences can skip the providers.
  public static PCGeofenceManager newInstance(Application application,
      PermissionChecker permissionChecker, SharedPreferences preferences) {
    return new PCGeofenceManager(application, permissionChecker, preferences);
  }
}
