/*
 * Produces PCLocationManager objects from the Application and a PermissionChecker supplied by
 * providers. get() resolves both providers afresh and passes them to newInstance, which calls the
 * constructor. The factory keeps no manager, so each get() returns a new one.
 */
package cloud.priravo.sdk.location;

import android.app.Application;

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
public final class PCLocationManager_Factory implements Factory<PCLocationManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  public PCLocationManager_Factory(Provider<Application> applicationProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    this.applicationProvider = applicationProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public PCLocationManager get() {
    // The Application provider is asked before the PermissionChecker provider, matching the
    // constructor's parameter order.
    return newInstance(applicationProvider.get(), permissionCheckerProvider.get());
  }

  public static PCLocationManager_Factory create(Provider<Application> applicationProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    return new PCLocationManager_Factory(applicationProvider, permissionCheckerProvider);
  }

  // Can be called with values already in hand, bypassing the providers entirely.
  public static PCLocationManager newInstance(Application application,
      PermissionChecker permissionChecker) {
    return new PCLocationManager(application, permissionChecker);
  }
}
