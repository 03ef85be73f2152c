/*
 * Builds ForegroundWifiManager objects for Dagger from ten providers. get pulls one value from
 * each provider in a fixed order and passes them to newInstance, which calls the constructor.
 * create wraps a set of providers into a factory, and newInstance on its own lets callers build
 * the object from values they already hold. The factory keeps no instance of its own, so each get
 * call produces a new ForegroundWifiManager.
 */
package cloud.priravo.sdk.wifi;

import android.app.Application;
import android.net.wifi.WifiManager;

import androidx.lifecycle.Lifecycle;

import cloud.priravo.sdk.jobs.ProxiCloudJobScheduler;
import cloud.priravo.sdk.lifecycle.services.GetLifecycle;
import cloud.priravo.sdk.location.GetLocation;
import cloud.priravo.sdk.location.PCGeofenceManager;
import cloud.priravo.sdk.location.services.GetLocationEnum;
import cloud.priravo.sdk.location.services.LocationInfo;
import cloud.priravo.sdkv3.PCShared;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Both metadata annotations are empty, so no scope or qualifier is recorded for this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ForegroundWifiManager_Factory implements Factory<ForegroundWifiManager> {
  /**
   * The factory stores providers rather than their values, so each dependency is resolved at every
   * get call rather than when the factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<GetLocation> getLocationProvider;

  private final Provider<GetLifecycle> getLifecycleProvider;

  private final Provider<GetLocationEnum> getLocationPermissionProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<LocationInfo> locationInfoProvider;

  private final Provider<PCShared> pcSharedProvider;

  private final Provider<ProxiCloudJobScheduler> proxiCloudJobSchedulerProvider;

  private final Provider<PCGeofenceManager> pcGeofenceManagerProvider;

  /**
   * The constructor only stores the providers and calls none of them, so building the factory
   * resolves no dependency.
   */
  public ForegroundWifiManager_Factory(Provider<Application> applicationProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<GetLocation> getLocationProvider,
      Provider<GetLifecycle> getLifecycleProvider,
      Provider<GetLocationEnum> getLocationPermissionProvider,
      Provider<WifiManager> wifiManagerProvider, Provider<LocationInfo> locationInfoProvider,
      Provider<PCShared> pcSharedProvider,
      Provider<ProxiCloudJobScheduler> proxiCloudJobSchedulerProvider,
      Provider<PCGeofenceManager> pcGeofenceManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.getLocationProvider = getLocationProvider;
    this.getLifecycleProvider = getLifecycleProvider;
    this.getLocationPermissionProvider = getLocationPermissionProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.locationInfoProvider = locationInfoProvider;
    this.pcSharedProvider = pcSharedProvider;
    this.proxiCloudJobSchedulerProvider = proxiCloudJobSchedulerProvider;
    this.pcGeofenceManagerProvider = pcGeofenceManagerProvider;
  }

  @Override
  public ForegroundWifiManager get() {
    // Each provider's get is called once per invocation, in constructor-parameter order. Whether
    // the returned values are shared or new depends on each provider.
    return newInstance(applicationProvider.get(), lifecycleProvider.get(), getLocationProvider.get(), getLifecycleProvider.get(), getLocationPermissionProvider.get(), wifiManagerProvider.get(), locationInfoProvider.get(), pcSharedProvider.get(), proxiCloudJobSchedulerProvider.get(), pcGeofenceManagerProvider.get());
  }

  /**
   * This is equivalent to calling the constructor and adds no checks, so a null provider fails
   * only when get later uses it.
   */
  public static ForegroundWifiManager_Factory create(Provider<Application> applicationProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<GetLocation> getLocationProvider,
      Provider<GetLifecycle> getLifecycleProvider,
      Provider<GetLocationEnum> getLocationPermissionProvider,
      Provider<WifiManager> wifiManagerProvider, Provider<LocationInfo> locationInfoProvider,
      Provider<PCShared> pcSharedProvider,
      Provider<ProxiCloudJobScheduler> proxiCloudJobSchedulerProvider,
      Provider<PCGeofenceManager> pcGeofenceManagerProvider) {
    return new ForegroundWifiManager_Factory(applicationProvider, lifecycleProvider, getLocationProvider, getLifecycleProvider, getLocationPermissionProvider, wifiManagerProvider, locationInfoProvider, pcSharedProvider, proxiCloudJobSchedulerProvider, pcGeofenceManagerProvider);
  }

  public static ForegroundWifiManager newInstance(Application application, Lifecycle lifecycle,
      GetLocation getLocation, GetLifecycle getLifecycle,
      GetLocationEnum getLocationPermission, WifiManager wifiManager,
      LocationInfo locationInfo, PCShared pcShared, ProxiCloudJobScheduler proxiCloudJobScheduler,
      PCGeofenceManager pcGeofenceManager) {
    // This bypasses the providers entirely. get routes through here, so both paths build the
    // object with the same argument order.
    return new ForegroundWifiManager(application, lifecycle, getLocation, getLifecycle, getLocationPermission, wifiManager, locationInfo, pcShared, proxiCloudJobScheduler, pcGeofenceManager);
  }
}
