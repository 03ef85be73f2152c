/*
 * Supplies an optional WifiManager that the module derives from the Application. Its sibling
 * factories check for null, but this one does not. get() and provideWiFiManager can therefore
 * return null, and every place that receives the WifiManager must handle that case.
 */
package cloud.priravo.sdk.di;

import android.app.Application;
import android.net.wifi.WifiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProxiCloudModule_ProvideWiFiManagerFactory implements Factory<WifiManager> {
  private final Provider<Application> applicationProvider;

  public ProxiCloudModule_ProvideWiFiManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  @Nullable
  public WifiManager get() {
    return provideWiFiManager(applicationProvider.get());
  }

  public static ProxiCloudModule_ProvideWiFiManagerFactory create(
      Provider<Application> applicationProvider) {
    return new ProxiCloudModule_ProvideWiFiManagerFactory(applicationProvider);
  }

  @Nullable
  public static WifiManager provideWiFiManager(Application application) {
    // The module's result passes straight through, so a null is returned as is and raises no
    // exception.
    return ProxiCloudModule.INSTANCE.provideWiFiManager(application);
  }
}
