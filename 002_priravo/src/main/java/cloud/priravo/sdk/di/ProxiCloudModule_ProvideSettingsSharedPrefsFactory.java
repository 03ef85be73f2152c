/*
 * Supplies the unqualified, singleton-scoped SharedPreferences binding by passing the Application
 * to ProxiCloudModule.INSTANCE.provideSettingsSharedPrefs. The empty qualifier metadata means
 * plain SharedPreferences injection points resolve to this binding, while the @Named variant comes
 * from provideDefaultSettings.
 */
package cloud.priravo.sdk.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProxiCloudModule_ProvideSettingsSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Application> applicationProvider;

  public ProxiCloudModule_ProvideSettingsSharedPrefsFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is fetched from its provider on each call and is not kept in this class.
    return provideSettingsSharedPrefs(applicationProvider.get());
  }

  public static ProxiCloudModule_ProvideSettingsSharedPrefsFactory create(
      Provider<Application> applicationProvider) {
    return new ProxiCloudModule_ProvideSettingsSharedPrefsFactory(applicationProvider);
  }

  public static SharedPreferences provideSettingsSharedPrefs(Application application) {
    // Throws rather than returning null when the module yields nothing.
    return Preconditions.checkNotNullFromProvides(ProxiCloudModule.INSTANCE.provideSettingsSharedPrefs(application));
  }
}
