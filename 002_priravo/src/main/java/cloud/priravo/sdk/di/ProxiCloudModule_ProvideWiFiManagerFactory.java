/*
 * Supplies a WifiManager from ProxiCloudModule.INSTANCE.provideWiFiManager, using the Application
 * from its provider. Unlike the other factories here, this one marks the result @Nullable and
 * skips the null check, so injection points must accept null.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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
    // Returned as is: a null from the module reaches the caller instead of raising an exception.
    return ProxiCloudModule.INSTANCE.provideWiFiManager(application);
  }
}
