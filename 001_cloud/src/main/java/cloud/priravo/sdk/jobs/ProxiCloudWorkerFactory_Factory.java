/*
 * Assembles a ProxiCloudWorkerFactory from seven collaborators: PCShared, a synchronous Wi-Fi scan
 * reader, the FcmManager, a Wi-Fi result handler, lifecycle and location lookups, and GetLocation.
 * Each collaborator is held as a provider and resolved only when get() runs. All seven are then
 * handed to the constructor through newInstance. The factory keeps no built result, so each get()
 * call yields a new ProxiCloudWorkerFactory. The singleton scope recorded in ScopeMetadata is not
 * applied by any code in this class.
 */
package cloud.priravo.sdk.jobs;

import cloud.priravo.sdk.firebase.FcmManager;
import cloud.priravo.sdk.lifecycle.services.GetLifecycle;
import cloud.priravo.sdk.location.GetLocation;
import cloud.priravo.sdk.location.services.GetLocationEnum;
import cloud.priravo.sdk.wifi.services.GetWifiScanResultsSynchronously;
import cloud.priravo.sdk.wifi.services.HandleWifiScanResults;
import cloud.priravo.sdkv3.PCShared;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProxiCloudWorkerFactory_Factory implements Factory<ProxiCloudWorkerFactory> {
  /**
   * The seven provider fields match the parameters of ProxiCloudWorkerFactory's constructor one
   * for one and in the same order.
   */
  private final Provider<PCShared> pcSharedProvider;

  private final Provider<GetWifiScanResultsSynchronously> getWifiScanResultsSynchronouslyProvider;

  private final Provider<FcmManager> fcmManagerProvider;

  private final Provider<HandleWifiScanResults> handleWifiScanResultsProvider;

  private final Provider<GetLifecycle> getLifecycleProvider;

  private final Provider<GetLocationEnum> getLocationEnumProvider;

  private final Provider<GetLocation> getLocationProvider;

  /**
   * Only stores the providers; no collaborator is created here.
   */
  public ProxiCloudWorkerFactory_Factory(Provider<PCShared> pcSharedProvider,
      Provider<GetWifiScanResultsSynchronously> getWifiScanResultsSynchronouslyProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<HandleWifiScanResults> handleWifiScanResultsProvider,
      Provider<GetLifecycle> getLifecycleProvider,
      Provider<GetLocationEnum> getLocationEnumProvider,
      Provider<GetLocation> getLocationProvider) {
    this.pcSharedProvider = pcSharedProvider;
    this.getWifiScanResultsSynchronouslyProvider = getWifiScanResultsSynchronouslyProvider;
    this.fcmManagerProvider = fcmManagerProvider;
    this.handleWifiScanResultsProvider = handleWifiScanResultsProvider;
    this.getLifecycleProvider = getLifecycleProvider;
    this.getLocationEnumProvider = getLocationEnumProvider;
    this.getLocationProvider = getLocationProvider;
  }

  @Override
  public ProxiCloudWorkerFactory get() {
    // Providers are resolved left to right in constructor order, from PCShared first to
    // GetLocation last. If one throws, the providers after it are never asked and no worker
    // factory is built.
    return newInstance(pcSharedProvider.get(), getWifiScanResultsSynchronouslyProvider.get(), fcmManagerProvider.get(), handleWifiScanResultsProvider.get(), getLifecycleProvider.get(), getLocationEnumProvider.get(), getLocationProvider.get());
  }

  public static ProxiCloudWorkerFactory_Factory create(Provider<PCShared> pcSharedProvider,
      Provider<GetWifiScanResultsSynchronously> getWifiScanResultsSynchronouslyProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<HandleWifiScanResults> handleWifiScanResultsProvider,
      Provider<GetLifecycle> getLifecycleProvider,
      Provider<GetLocationEnum> getLocationEnumProvider,
      Provider<GetLocation> getLocationProvider) {
    return new ProxiCloudWorkerFactory_Factory(pcSharedProvider, getWifiScanResultsSynchronouslyProvider, fcmManagerProvider, handleWifiScanResultsProvider, getLifecycleProvider, getLocationEnumProvider, getLocationProvider);
  }

  /**
   * Builds the worker factory directly for callers that already hold all seven collaborators,
   * bypassing the providers and passing the arguments to the constructor unchanged.
   */
  public static ProxiCloudWorkerFactory newInstance(PCShared pcShared,
      GetWifiScanResultsSynchronously getWifiScanResultsSynchronously, FcmManager fcmManager,
      HandleWifiScanResults handleWifiScanResults, GetLifecycle getLifecycle,
      GetLocationEnum getLocationEnum, GetLocation getLocation) {
    return new ProxiCloudWorkerFactory(pcShared, getWifiScanResultsSynchronously, fcmManager, handleWifiScanResults, getLifecycle, getLocationEnum, getLocation);
  }
}
