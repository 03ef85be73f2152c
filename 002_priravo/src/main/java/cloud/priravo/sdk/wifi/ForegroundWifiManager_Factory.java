/*
 * Assembles ForegroundWifiManager objects for Dagger from eight providers: the Application, a
 * Lifecycle, GetLocation, the WifiManager, LocationInfo, SharedEntryPoint, ProxiCloudJobScheduler
 * and Logger. Both the public constructor and the static create only store these providers, and
 * nothing is resolved until get() runs. get() then resolves every provider and forwards the eight
 * values, in the same order, to newInstance. newInstance calls the ForegroundWifiManager
 * constructor.
 */
package cloud.priravo.sdk.wifi;

import android.app.Application;
import android.net.wifi.WifiManager;

import androidx.lifecycle.Lifecycle;

import cloud.priravo.sdk.jobs.ProxiCloudJobScheduler;
import cloud.priravo.sdk.location.GetLocation;
import cloud.priravo.sdk.location.services.LocationInfo;
import cloud.priravo.sdkv3.SharedEntryPoint;
import cloud.priravo.sdkv3.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata carries no scope name, unlike the Singleton-marked factories. Nothing here
 * limits the manager to one instance, and each get() result is a separate object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ForegroundWifiManager_Factory implements Factory<ForegroundWifiManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<GetLocation> getLocationProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<LocationInfo> locationInfoProvider;

  private final Provider<SharedEntryPoint> sharedEntryPointProvider;

  private final Provider<ProxiCloudJobScheduler> proxiCloudJobSchedulerProvider;

  private final Provider<Logger> loggerProvider;

  public ForegroundWifiManager_Factory(Provider<Application> applicationProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<GetLocation> getLocationProvider,
      Provider<WifiManager> wifiManagerProvider, Provider<LocationInfo> locationInfoProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider,
      Provider<ProxiCloudJobScheduler> proxiCloudJobSchedulerProvider,
      Provider<Logger> loggerProvider) {
    this.applicationProvider = applicationProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.getLocationProvider = getLocationProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.locationInfoProvider = locationInfoProvider;
    this.sharedEntryPointProvider = sharedEntryPointProvider;
    this.proxiCloudJobSchedulerProvider = proxiCloudJobSchedulerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are called in parameter order,
   * Application first and Logger last. If any provider throws, the later ones are not called and
   * no manager is built.
   */
  @Override
  public ForegroundWifiManager get() {
    return newInstance(applicationProvider.get(), lifecycleProvider.get(),
        getLocationProvider.get(), wifiManagerProvider.get(), locationInfoProvider.get(),
        sharedEntryPointProvider.get(), proxiCloudJobSchedulerProvider.get(), loggerProvider.get());
  }

  public static ForegroundWifiManager_Factory create(Provider<Application> applicationProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<GetLocation> getLocationProvider,
      Provider<WifiManager> wifiManagerProvider, Provider<LocationInfo> locationInfoProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider,
      Provider<ProxiCloudJobScheduler> proxiCloudJobSchedulerProvider,
      Provider<Logger> loggerProvider) {
    return new ForegroundWifiManager_Factory(applicationProvider, lifecycleProvider, getLocationProvider, wifiManagerProvider, locationInfoProvider, sharedEntryPointProvider, proxiCloudJobSchedulerProvider, loggerProvider);
  }

  /**
   * Arguments map by position to the ForegroundWifiManager constructor, so this parameter list and
   * the constructor's must stay in the same order. get() relies on the same order when it forwards
   * the resolved values.
   */
  public static ForegroundWifiManager newInstance(Application application, Lifecycle lifecycle,
      GetLocation getLocation, WifiManager wifiManager, LocationInfo locationInfo,
      SharedEntryPoint sharedEntryPoint, ProxiCloudJobScheduler proxiCloudJobScheduler,
      Logger logger) {
    return new ForegroundWifiManager(application, lifecycle, getLocation, wifiManager, locationInfo, sharedEntryPoint, proxiCloudJobScheduler, logger);
  }
}
