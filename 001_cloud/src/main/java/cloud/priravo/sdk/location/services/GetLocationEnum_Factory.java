/*
 * Supplies GetLocationEnum objects to Dagger, each built around the PermissionChecker that the
 * injected provider returns. create() builds the factory, and get() resolves the checker and
 * delegates to newInstance.
 */
package cloud.priravo.sdk.location.services;

import cloud.priravo.sdk.utils.PermissionChecker;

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
public final class GetLocationEnum_Factory implements Factory<GetLocationEnum> {
  private final Provider<PermissionChecker> permissionCheckerProvider;

  public GetLocationEnum_Factory(Provider<PermissionChecker> permissionCheckerProvider) {
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public GetLocationEnum get() {
    // The checker is fetched on each call, so whether instances share one depends on the
    // provider's scope.
    return newInstance(permissionCheckerProvider.get());
  }

  public static GetLocationEnum_Factory create(
      Provider<PermissionChecker> permissionCheckerProvider) {
    return new GetLocationEnum_Factory(permissionCheckerProvider);
  }

  public static GetLocationEnum newInstance(PermissionChecker permissionChecker) {
    return new GetLocationEnum(permissionChecker);
  }
}
