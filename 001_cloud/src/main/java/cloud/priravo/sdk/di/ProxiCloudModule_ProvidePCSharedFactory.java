/*
 * Produces the PCShared object from an Application and a SharedPreferences instance, each drawn
 * from its own provider. get() resolves the Application first and the SharedPreferences second,
 * then hands both to the module's providePCShared. The module's result may not be null.
 */
package cloud.priravo.sdk.di;

import android.app.Application;
import android.content.SharedPreferences;

import cloud.priravo.sdkv3.PCShared;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProxiCloudModule_ProvidePCSharedFactory implements Factory<PCShared> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Both providers are stored as given and are not called until get(), so building the factory
   * creates neither dependency.
   */
  public ProxiCloudModule_ProvidePCSharedFactory(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PCShared get() {
    // Each call resolves both providers again, so the factory itself never holds a PCShared
    // between calls.
    return providePCShared(applicationProvider.get(), sharedPreferencesProvider.get());
  }

  public static ProxiCloudModule_ProvidePCSharedFactory create(
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProxiCloudModule_ProvidePCSharedFactory(applicationProvider, sharedPreferencesProvider);
  }

  public static PCShared providePCShared(Application application,
      SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides rejects a null PCShared with a NullPointerException before any
    // consumer receives it.
    return Preconditions.checkNotNullFromProvides(ProxiCloudModule.INSTANCE.providePCShared(application, sharedPreferences));
  }
}
