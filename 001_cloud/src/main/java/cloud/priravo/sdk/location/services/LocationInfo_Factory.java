package cloud.priravo.sdk.location.services;

import android.content.SharedPreferences;

import cloud.priravo.sdk.location.GetLocation;
import cloud.priravo.sdk.utils.PermissionChecker;
import cloud.priravo.sdkv3.SharedEntryPoint;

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

  private final Provider<GetLocation> getLocationProvider;

  private final Provider<SharedEntryPoint> sharedEntryPointProvider;

  public LocationInfo_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<GetLocation> getLocationProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.getLocationProvider = getLocationProvider;
    this.sharedEntryPointProvider = sharedEntryPointProvider;
  }

  @Override
  public LocationInfo get() {
    // All four providers are queried on every call, in constructor-parameter order. If one throws,
    // the later ones are not asked and no LocationInfo is built.
    return newInstance(sharedPreferencesProvider.get(), permissionCheckerProvider.get(), getLocationProvider.get(), sharedEntryPointProvider.get());
  }

  public static LocationInfo_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<GetLocation> getLocationProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider) {
    return new LocationInfo_Factory(sharedPreferencesProvider, permissionCheckerProvider, getLocationProvider, sharedEntryPointProvider);
  }

  // Argument order mirrors the LocationInfo constructor. All four parameter types differ, so a
  // reordering would fail to compile rather than pass the wrong object.
  public static LocationInfo newInstance(SharedPreferences sharedPreferences,
      PermissionChecker permissionChecker, GetLocation getLocation, SharedEntryPoint sharedEntryPoint) {
    return new LocationInfo(sharedPreferences, permissionChecker, getLocation, sharedEntryPoint);
  }
}
