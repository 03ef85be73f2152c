/*
 * Builds the GeofenceManager binding. It takes an Application, a PermissionChecker, a
 * SharedEntryPoint and a Logger from their providers and passes them to
 * LocationModule.INSTANCE.provideGeofenceManager. The providers are stored at construction and are
 * only read inside get(), so each get() asks them for values again and calls the module again. The
 * singleton scope noted on the class is applied by whatever wraps this factory, not by this class.
 */
package cloud.priravo.sdk.di;

import android.app.Application;

import cloud.priravo.sdk.location.GeofenceManager;
import cloud.priravo.sdk.utils.PermissionChecker;
import cloud.priravo.sdkv3.SharedEntryPoint;
import cloud.priravo.sdkv3.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class LocationModule_ProvideGeofenceManagerFactory implements Factory<GeofenceManager> {
  // None of the four providers is called by the constructor, so no dependency is resolved until
  // the first get().
  private final Provider<Application> applicationProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<SharedEntryPoint> sharedEntryPointProvider;

  private final Provider<Logger> loggerProvider;

  public LocationModule_ProvideGeofenceManagerFactory(Provider<Application> applicationProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider, Provider<Logger> loggerProvider) {
    this.applicationProvider = applicationProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.sharedEntryPointProvider = sharedEntryPointProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GeofenceManager get() {
    return provideGeofenceManager(applicationProvider.get(), permissionCheckerProvider.get(), sharedEntryPointProvider.get(), loggerProvider.get());
  }

  public static LocationModule_ProvideGeofenceManagerFactory create(
      Provider<Application> applicationProvider, Provider<PermissionChecker> permissionCheckerProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider, Provider<Logger> loggerProvider) {
    return new LocationModule_ProvideGeofenceManagerFactory(applicationProvider, permissionCheckerProvider, sharedEntryPointProvider, loggerProvider);
  }

  public static GeofenceManager provideGeofenceManager(Application application,
      PermissionChecker permissionChecker, SharedEntryPoint sharedEntryPoint, Logger logger) {
    // If the module returns null, checkNotNullFromProvides throws instead of handing null to the
    // caller.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideGeofenceManager(application, permissionChecker, sharedEntryPoint, logger));
  }
}
