/*
 * Builds GetWifiScanResultsSynchronously objects from providers of the WifiManager, the
 * Application and a Logger. The providers are stored when the factory is made and resolved only
 * inside get(). get() passes their values to newInstance and from there to the constructor.
 */
package cloud.priravo.sdk.wifi.services;

import android.app.Application;
import android.net.wifi.WifiManager;

import cloud.priravo.sdkv3.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is named here, so nothing in this factory limits it to a single instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetWifiScanResultsSynchronously_Factory implements Factory<GetWifiScanResultsSynchronously> {
  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<Logger> loggerProvider;

  public GetWifiScanResultsSynchronously_Factory(Provider<WifiManager> wifiManagerProvider,
      Provider<Application> applicationProvider, Provider<Logger> loggerProvider) {
    this.wifiManagerProvider = wifiManagerProvider;
    this.applicationProvider = applicationProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Providers are called WifiManager first, then Application, then Logger. A new object comes back
   * on every call.
   */
  @Override
  public GetWifiScanResultsSynchronously get() {
    return newInstance(wifiManagerProvider.get(), applicationProvider.get(), loggerProvider.get());
  }

  public static GetWifiScanResultsSynchronously_Factory create(
      Provider<WifiManager> wifiManagerProvider, Provider<Application> applicationProvider,
      Provider<Logger> loggerProvider) {
    return new GetWifiScanResultsSynchronously_Factory(wifiManagerProvider, applicationProvider, loggerProvider);
  }

  /**
   * Parameter order follows the constructor, with the WifiManager before the Application. Callers
   * that build the object directly must pass the values in this order.
   */
  public static GetWifiScanResultsSynchronously newInstance(WifiManager wifiManager,
      Application application, Logger logger) {
    return new GetWifiScanResultsSynchronously(wifiManager, application, logger);
  }
}
