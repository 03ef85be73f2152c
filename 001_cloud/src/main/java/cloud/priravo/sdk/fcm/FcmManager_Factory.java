/*
 * Builds FcmManager instances from five dependencies, each held as a Provider. The constructor and
 * create only store the providers. get() pulls one value from every provider, in constructor
 * order, and passes them to newInstance, the one place here that calls the FcmManager constructor.
 * Nothing is cached, so whether repeated get() calls share an FcmManager depends on how the
 * factory is wrapped.
 */
package cloud.priravo.sdk.fcm;

import cloud.priravo.sdk.lifecycle.services.GetLifecycle;
import cloud.priravo.sdk.location.GetLocation;
import cloud.priravo.sdk.location.services.GetLocationEnum;
import cloud.priravo.sdk.notification.NotificationCreator;
import cloud.priravo.sdkv3.SharedEntryPoint;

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
public final class FcmManager_Factory implements Factory<FcmManager> {
  private final Provider<GetLocation> getLocationProvider;

  private final Provider<NotificationCreator> notificationCreatorProvider;

  private final Provider<GetLocationEnum> getLocationEnumProvider;

  private final Provider<GetLifecycle> getLifecycleProvider;

  private final Provider<SharedEntryPoint> sharedEntryPointProvider;

  // The providers are stored unresolved, and none of them is called until get(), so building the
  // factory does not create any of the dependencies.
  public FcmManager_Factory(Provider<GetLocation> getLocationProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<GetLocationEnum> getLocationEnumProvider,
      Provider<GetLifecycle> getLifecycleProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider) {
    this.getLocationProvider = getLocationProvider;
    this.notificationCreatorProvider = notificationCreatorProvider;
    this.getLocationEnumProvider = getLocationEnumProvider;
    this.getLifecycleProvider = getLifecycleProvider;
    this.sharedEntryPointProvider = sharedEntryPointProvider;
  }

  @Override
  public FcmManager get() {
    // Every provider is asked again on each call, so unscoped dependencies come out fresh for each
    // FcmManager. The argument order must match the FcmManager constructor exactly.
    return newInstance(getLocationProvider.get(), notificationCreatorProvider.get(), getLocationEnumProvider.get(), getLifecycleProvider.get(), sharedEntryPointProvider.get());
  }

  public static FcmManager_Factory create(Provider<GetLocation> getLocationProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<GetLocationEnum> getLocationEnumProvider,
      Provider<GetLifecycle> getLifecycleProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider) {
    return new FcmManager_Factory(getLocationProvider, notificationCreatorProvider, getLocationEnumProvider, getLifecycleProvider, sharedEntryPointProvider);
  }

  // Static, so callers that already hold the five values can build an FcmManager without going
  // through providers.
  public static FcmManager newInstance(GetLocation getLocation,
      NotificationCreator notificationCreator, GetLocationEnum getLocationEnum,
      GetLifecycle getLifecycle, SharedEntryPoint sharedEntryPoint) {
    return new FcmManager(getLocation, notificationCreator, getLocationEnum, getLifecycle, sharedEntryPoint);
  }
}
