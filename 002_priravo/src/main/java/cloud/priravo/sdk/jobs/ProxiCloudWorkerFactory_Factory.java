/*
 * Produces ProxiCloudWorkerFactory objects for Dagger from five providers: the shared entry point,
 * synchronous Wi-Fi scan results, the FcmManager, a Wi-Fi scan result handler and location lookup.
 * The providers are kept as given and only resolved inside get(), which passes the five values to
 * newInstance in constructor order. The annotation only records singleton scope, and no instance
 * is held here, so repeated get() calls yield distinct worker factories.
 */
package cloud.priravo.sdk.jobs;

import cloud.priravo.sdk.firebase.FcmManager;
import cloud.priravo.sdk.location.GetLocation;
import cloud.priravo.sdk.wifi.services.GetWifiScanResultsSynchronously;
import cloud.priravo.sdk.wifi.services.HandleWifiScanResults;
import cloud.priravo.sdkv3.SharedEntryPoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProxiCloudWorkerFactory_Factory implements Factory<ProxiCloudWorkerFactory> {
  private final Provider<SharedEntryPoint> sharedEntryPointProvider;

  private final Provider<GetWifiScanResultsSynchronously> getWifiScanResultsSynchronouslyProvider;

  /**
   * FcmManager's own factory also takes a GetLocation provider, so location lookup can reach the
   * worker factory both directly and through this dependency.
   */
  private final Provider<FcmManager> fcmManagerProvider;

  private final Provider<HandleWifiScanResults> handleWifiScanResultsProvider;

  private final Provider<GetLocation> getLocationProvider;

  public ProxiCloudWorkerFactory_Factory(Provider<SharedEntryPoint> sharedEntryPointProvider,
      Provider<GetWifiScanResultsSynchronously> getWifiScanResultsSynchronouslyProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<HandleWifiScanResults> handleWifiScanResultsProvider,
      Provider<GetLocation> getLocationProvider) {
    this.sharedEntryPointProvider = sharedEntryPointProvider;
    this.getWifiScanResultsSynchronouslyProvider = getWifiScanResultsSynchronouslyProvider;
    this.fcmManagerProvider = fcmManagerProvider;
    this.handleWifiScanResultsProvider = handleWifiScanResultsProvider;
    this.getLocationProvider = getLocationProvider;
  }

  @Override
  public ProxiCloudWorkerFactory get() {
    // All five providers are read on each call, left to right in parameter order, and an exception
    // thrown by any of them stops construction before newInstance runs.
    return newInstance(sharedEntryPointProvider.get(), getWifiScanResultsSynchronouslyProvider.get(), fcmManagerProvider.get(), handleWifiScanResultsProvider.get(), getLocationProvider.get());
  }

  public static ProxiCloudWorkerFactory_Factory create(
      Provider<SharedEntryPoint> sharedEntryPointProvider,
      Provider<GetWifiScanResultsSynchronously> getWifiScanResultsSynchronouslyProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<HandleWifiScanResults> handleWifiScanResultsProvider,
      Provider<GetLocation> getLocationProvider) {
    return new ProxiCloudWorkerFactory_Factory(sharedEntryPointProvider, getWifiScanResultsSynchronouslyProvider, fcmManagerProvider, handleWifiScanResultsProvider, getLocationProvider);
  }

  /**
   * Direct construction path that takes already resolved values, and nothing is validated before
   * the constructor call.
   */
  public static ProxiCloudWorkerFactory newInstance(SharedEntryPoint sharedEntryPoint,
      GetWifiScanResultsSynchronously getWifiScanResultsSynchronously, FcmManager fcmManager,
      HandleWifiScanResults handleWifiScanResults, GetLocation getLocation) {
    return new ProxiCloudWorkerFactory(sharedEntryPoint, getWifiScanResultsSynchronously, fcmManager, handleWifiScanResults, getLocation);
  }
}
