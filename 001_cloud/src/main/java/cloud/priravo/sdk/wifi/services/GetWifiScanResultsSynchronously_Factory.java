/*
 * Dagger factory that makes a GetWifiScanResultsSynchronously from a WifiManager and the
 * Application. It pulls both values from their providers on every get call, so each call returns a
 * new instance.
 */
package cloud.priravo.sdk.wifi.services;

import android.app.Application;
import android.net.wifi.WifiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetWifiScanResultsSynchronously_Factory implements Factory<GetWifiScanResultsSynchronously> {
  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<Application> applicationProvider;

  public GetWifiScanResultsSynchronously_Factory(Provider<WifiManager> wifiManagerProvider,
      Provider<Application> applicationProvider) {
    this.wifiManagerProvider = wifiManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GetWifiScanResultsSynchronously get() {
    // The WifiManager is fetched before the Application, matching the order of the constructor's
    // parameters.
    return newInstance(wifiManagerProvider.get(), applicationProvider.get());
  }

  public static GetWifiScanResultsSynchronously_Factory create(
      Provider<WifiManager> wifiManagerProvider, Provider<Application> applicationProvider) {
    return new GetWifiScanResultsSynchronously_Factory(wifiManagerProvider, applicationProvider);
  }

  /**
   * Direct construction path, also used by get, for callers that already hold both values.
   */
  public static GetWifiScanResultsSynchronously newInstance(WifiManager wifiManager,
      Application application) {
    return new GetWifiScanResultsSynchronously(wifiManager, application);
  }
}
