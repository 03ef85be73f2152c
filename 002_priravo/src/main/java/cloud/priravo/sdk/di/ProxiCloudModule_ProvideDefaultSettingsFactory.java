/*
 * Supplies the SharedPreferences binding that carries a @Named qualifier, built by
 * ProxiCloudModule.INSTANCE.provideDefaultSettings from the Application. The qualifier keeps it
 * apart from the unqualified SharedPreferences binding made by provideSettingsSharedPrefs, so code
 * asking for one does not get the other.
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
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProxiCloudModule_ProvideDefaultSettingsFactory implements Factory<SharedPreferences> {
  private final Provider<Application> applicationProvider;

  public ProxiCloudModule_ProvideDefaultSettingsFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideDefaultSettings(applicationProvider.get());
  }

  public static ProxiCloudModule_ProvideDefaultSettingsFactory create(
      Provider<Application> applicationProvider) {
    return new ProxiCloudModule_ProvideDefaultSettingsFactory(applicationProvider);
  }

  public static SharedPreferences provideDefaultSettings(Application application) {
    // Each call reaches the module again, and a null result makes this throw.
    return Preconditions.checkNotNullFromProvides(ProxiCloudModule.INSTANCE.provideDefaultSettings(application));
  }
}
