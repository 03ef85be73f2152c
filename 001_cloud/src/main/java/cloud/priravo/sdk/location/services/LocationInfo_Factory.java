package cloud.priravo.sdk.location.services;

import android.content.SharedPreferences;

import cloud.priravo.sdk.lifecycle.services.GetLifecycle;
import cloud.priravo.sdk.location.GetLocation;
import cloud.priravo.sdk.utils.PermissionChecker;
import cloud.priravo.sdkv3.PCShared;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded but not enforced here. This factory keeps only providers and always
 * builds a new LocationInfo.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationInfo_Factory implements Factory<LocationInfo> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<GetLocationEnum> getLocationEnumProvider;

  private final Provider<GetLifecycle> getLifecycleProvider;

  private final Provider<GetLocation> getLocationProvider;

  private final Provider<PCShared> pcSharedProvider;

  public LocationInfo_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<GetLocationEnum> getLocationEnumProvider,
      Provider<GetLifecycle> getLifecycleProvider, Provider<GetLocation> getLocationProvider,
      Provider<PCShared> pcSharedProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.getLocationEnumProvider = getLocationEnumProvider;
    this.getLifecycleProvider = getLifecycleProvider;
    this.getLocationProvider = getLocationProvider;
    this.pcSharedProvider = pcSharedProvider;
  }

  @Override
  public LocationInfo get() {
    // All six providers are queried on every call, in constructor-parameter order. If one throws,
    // the later ones are not asked and no LocationInfo is built.
    return newInstance(sharedPreferencesProvider.get(), permissionCheckerProvider.get(), getLocationEnumProvider.get(), getLifecycleProvider.get(), getLocationProvider.get(), pcSharedProvider.get());
  }

  public static LocationInfo_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<GetLocationEnum> getLocationEnumProvider,
      Provider<GetLifecycle> getLifecycleProvider, Provider<GetLocation> getLocationProvider,
      Provider<PCShared> pcSharedProvider) {
    return new LocationInfo_Factory(sharedPreferencesProvider, permissionCheckerProvider, getLocationEnumProvider, getLifecycleProvider, getLocationProvider, pcSharedProvider);
  }

  // Argument order mirrors the LocationInfo constructor. All six parameter types differ, so a
  // reordering would fail to compile rather than pass the wrong object.
  public static LocationInfo newInstance(SharedPreferences sharedPreferences,
      PermissionChecker permissionChecker, GetLocationEnum getLocationEnum,
      GetLifecycle getLifecycle, GetLocation getLocation, PCShared pcShared) {
    return new LocationInfo(sharedPreferences, permissionChecker, getLocationEnum, getLifecycle, getLocation, pcShared);
  }
}
