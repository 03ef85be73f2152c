/*
 * Supplies the SharedEntryPoint binding from an Application and a SharedPreferences, each taken
 * from its provider on every get() and passed to
 * ProxiCloudModule.INSTANCE.provideSharedEntryPoint. The SharedPreferences provider is
 * unqualified, so it receives whatever unqualified SharedPreferences binding the component wires
 * in. Singleton scope is recorded here but applied outside this class.
 */
package cloud.priravo.sdk.di;

import android.app.Application;
import android.content.SharedPreferences;

import cloud.priravo.sdkv3.SharedEntryPoint;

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
public final class ProxiCloudModule_ProvideSharedEntryPointFactory implements Factory<SharedEntryPoint> {
  private final Provider<Application> applicationProvider;

  // Read only inside get(), so the preferences are not resolved until the entry point is first
  // requested.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProxiCloudModule_ProvideSharedEntryPointFactory(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedEntryPoint get() {
    return provideSharedEntryPoint(applicationProvider.get(), sharedPreferencesProvider.get());
  }

  public static ProxiCloudModule_ProvideSharedEntryPointFactory create(
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProxiCloudModule_ProvideSharedEntryPointFactory(applicationProvider, sharedPreferencesProvider);
  }

  public static SharedEntryPoint provideSharedEntryPoint(Application application,
      SharedPreferences sharedPreferences) {
    // A null result from the module fails here with an exception.
    return Preconditions.checkNotNullFromProvides(ProxiCloudModule.INSTANCE.provideSharedEntryPoint(application, sharedPreferences));
  }
}
