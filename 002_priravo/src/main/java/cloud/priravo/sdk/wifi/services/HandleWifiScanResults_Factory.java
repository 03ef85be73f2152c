/*
 * Creates HandleWifiScanResults objects from providers of GetLocation, GeofenceManager, the
 * Application and SharedEntryPoint. The constructor and create only keep the four providers. get()
 * resolves each of them at call time and passes the values to newInstance, which invokes the
 * HandleWifiScanResults constructor. The factory can therefore exist before any of those
 * dependencies are created.
 */
package cloud.priravo.sdk.wifi.services;

import android.app.Application;

import cloud.priravo.sdk.location.GeofenceManager;
import cloud.priravo.sdk.location.GetLocation;
import cloud.priravo.sdkv3.SharedEntryPoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata records no scope, in contrast to Singleton-marked factories such as
 * NotificationCreator_Factory. No instance is cached in this class.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HandleWifiScanResults_Factory implements Factory<HandleWifiScanResults> {
  private final Provider<GetLocation> getLocationProvider;

  private final Provider<GeofenceManager> geofenceManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<SharedEntryPoint> sharedEntryPointProvider;

  public HandleWifiScanResults_Factory(Provider<GetLocation> getLocationProvider,
      Provider<GeofenceManager> geofenceManagerProvider, Provider<Application> applicationProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider) {
    this.getLocationProvider = getLocationProvider;
    this.geofenceManagerProvider = geofenceManagerProvider;
    this.applicationProvider = applicationProvider;
    this.sharedEntryPointProvider = sharedEntryPointProvider;
  }

  /**
   * Each call builds a new handler and asks all four providers again, in parameter order, so it
   * uses whatever those providers return at that moment.
   */
  @Override
  public HandleWifiScanResults get() {
    return newInstance(getLocationProvider.get(), geofenceManagerProvider.get(), applicationProvider.get(), sharedEntryPointProvider.get());
  }

  public static HandleWifiScanResults_Factory create(Provider<GetLocation> getLocationProvider,
      Provider<GeofenceManager> geofenceManagerProvider, Provider<Application> applicationProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider) {
    return new HandleWifiScanResults_Factory(getLocationProvider, geofenceManagerProvider, applicationProvider, sharedEntryPointProvider);
  }

  /**
   * The Application is the third argument here, after GetLocation and GeofenceManager, because the
   * order follows the constructor's parameters. Direct callers must keep to that order.
   */
  public static HandleWifiScanResults newInstance(GetLocation getLocation,
      GeofenceManager geofenceManager, Application application, SharedEntryPoint sharedEntryPoint) {
    return new HandleWifiScanResults(getLocation, geofenceManager, application, sharedEntryPoint);
  }
}
