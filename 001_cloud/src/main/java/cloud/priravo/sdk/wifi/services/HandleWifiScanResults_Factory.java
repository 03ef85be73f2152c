/*
 * Supplies HandleWifiScanResults instances to Dagger. get reads one value from each of five
 * providers and hands them to newInstance, which calls the constructor, so every call builds a new
 * object. create only wraps the providers in a factory and resolves nothing.
 */
package cloud.priravo.sdk.wifi.services;

import cloud.priravo.sdk.lifecycle.services.GetLifecycle;
import cloud.priravo.sdk.location.GetLocation;
import cloud.priravo.sdk.location.PCGeofenceManager;
import cloud.priravo.sdk.location.services.GetLocationEnum;
import cloud.priravo.sdkv3.PCShared;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HandleWifiScanResults_Factory implements Factory<HandleWifiScanResults> {
  /**
   * Each dependency is held as a Provider, so its value is fetched when get runs rather than when
   * the factory is made.
   */
  private final Provider<GetLocation> getLocationProvider;

  private final Provider<GetLifecycle> getLifecycleProvider;

  private final Provider<GetLocationEnum> getLocationPermissionProvider;

  private final Provider<PCGeofenceManager> pcGeofenceManagerProvider;

  private final Provider<PCShared> pcSharedProvider;

  public HandleWifiScanResults_Factory(Provider<GetLocation> getLocationProvider,
      Provider<GetLifecycle> getLifecycleProvider,
      Provider<GetLocationEnum> getLocationPermissionProvider,
      Provider<PCGeofenceManager> pcGeofenceManagerProvider,
      Provider<PCShared> pcSharedProvider) {
    // The constructor stores the providers without calling any of them.
    this.getLocationProvider = getLocationProvider;
    this.getLifecycleProvider = getLifecycleProvider;
    this.getLocationPermissionProvider = getLocationPermissionProvider;
    this.pcGeofenceManagerProvider = pcGeofenceManagerProvider;
    this.pcSharedProvider = pcSharedProvider;
  }

  @Override
  public HandleWifiScanResults get() {
    // Provider values are taken in the same order as the constructor parameters, with one get per
    // provider per call.
    return newInstance(getLocationProvider.get(), getLifecycleProvider.get(), getLocationPermissionProvider.get(), pcGeofenceManagerProvider.get(), pcSharedProvider.get());
  }

  public static HandleWifiScanResults_Factory create(Provider<GetLocation> getLocationProvider,
      Provider<GetLifecycle> getLifecycleProvider,
      Provider<GetLocationEnum> getLocationPermissionProvider,
      Provider<PCGeofenceManager> pcGeofenceManagerProvider,
      Provider<PCShared> pcSharedProvider) {
    // This is equivalent to the constructor and adds no validation, so a null provider fails only
    // when get later calls it.
    return new HandleWifiScanResults_Factory(getLocationProvider, getLifecycleProvider, getLocationPermissionProvider, pcGeofenceManagerProvider, pcSharedProvider);
  }

  public static HandleWifiScanResults newInstance(GetLocation getLocation,
      GetLifecycle getLifecycle, GetLocationEnum getLocationPermission,
      PCGeofenceManager pcGeofenceManager, PCShared pcShared) {
    // Builds the object from values the caller already holds, bypassing the providers. Any change
    // to the HandleWifiScanResults constructor has to be matched here and in get.
    return new HandleWifiScanResults(getLocation, getLifecycle, getLocationPermission, pcGeofenceManager, pcShared);
  }
}
