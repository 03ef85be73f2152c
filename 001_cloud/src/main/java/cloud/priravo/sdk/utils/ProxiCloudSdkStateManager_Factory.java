/*
 * Builds ProxiCloudSdkStateManager objects around a SharedPreferences taken from a provider. get()
 * resolves the preferences on each call and hands them to newInstance. The factory holds no
 * manager, so any single shared instance has to come from caching outside it.
 */
package cloud.priravo.sdk.utils;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class ProxiCloudSdkStateManager_Factory implements Factory<ProxiCloudSdkStateManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProxiCloudSdkStateManager_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ProxiCloudSdkStateManager get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static ProxiCloudSdkStateManager_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProxiCloudSdkStateManager_Factory(sharedPreferencesProvider);
  }

  // Static, so a manager can be built straight from a SharedPreferences without a provider.
  public static ProxiCloudSdkStateManager newInstance(SharedPreferences sharedPreferences) {
    return new ProxiCloudSdkStateManager(sharedPreferences);
  }
}
