package cloud.priravo.sdk.location.services;

import cloud.priravo.sdk.lifecycle.services.GetLifecycle;
import cloud.priravo.sdk.location.GetLocation;
import cloud.priravo.sdkv3.PCShared;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills four fields on an existing service instead of passing them to a constructor, so this class
 * assigns nothing until injectMembers runs.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HandleCustomEventService_MembersInjector implements MembersInjector<HandleCustomEventService> {
  private final Provider<GetLocationEnum> getLocationEnumProvider;

  private final Provider<GetLifecycle> getLifecycleProvider;

  private final Provider<GetLocation> getLocationProvider;

  private final Provider<PCShared> pcSharedProvider;

  public HandleCustomEventService_MembersInjector(
      Provider<GetLocationEnum> getLocationEnumProvider,
      Provider<GetLifecycle> getLifecycleProvider, Provider<GetLocation> getLocationProvider,
      Provider<PCShared> pcSharedProvider) {
    this.getLocationEnumProvider = getLocationEnumProvider;
    this.getLifecycleProvider = getLifecycleProvider;
    this.getLocationProvider = getLocationProvider;
    this.pcSharedProvider = pcSharedProvider;
  }

  public static MembersInjector<HandleCustomEventService> create(
      Provider<GetLocationEnum> getLocationEnumProvider,
      Provider<GetLifecycle> getLifecycleProvider, Provider<GetLocation> getLocationProvider,
      Provider<PCShared> pcSharedProvider) {
    return new HandleCustomEventService_MembersInjector(getLocationEnumProvider, getLifecycleProvider, getLocationProvider, pcSharedProvider);
  }

  @Override
  public void injectMembers(HandleCustomEventService instance) {
    // Fields are filled in this fixed order, and each provider is queried just before its own
    // assignment. If one throws, the fields set before it keep their new values and the rest keep
    // their old ones.
    injectGetLocationEnum(instance, getLocationEnumProvider.get());
    injectGetLifecycle(instance, getLifecycleProvider.get());
    injectGetLocation(instance, getLocationProvider.get());
    injectPcShared(instance, pcSharedProvider.get());
  }

  @InjectedFieldSignature("cloud.priravo.sdk.location.services.HandleCustomEventService.getLocationEnum")
  public static void injectGetLocationEnum(HandleCustomEventService instance,
      GetLocationEnum getLocationEnum) {
    instance.getLocationEnum = getLocationEnum;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.location.services.HandleCustomEventService.getLifecycle")
  public static void injectGetLifecycle(HandleCustomEventService instance,
      GetLifecycle getLifecycle) {
    instance.getLifecycle = getLifecycle;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.location.services.HandleCustomEventService.getLocation")
  public static void injectGetLocation(HandleCustomEventService instance,
      GetLocation getLocation) {
    instance.getLocation = getLocation;
  }

  // Like the other injectors, this writes the field directly, so pcShared must not be private. The
  // annotation string must name that same field.
  @InjectedFieldSignature("cloud.priravo.sdk.location.services.HandleCustomEventService.pcShared")
  public static void injectPcShared(HandleCustomEventService instance, PCShared pcShared) {
    instance.pcShared = pcShared;
  }
}
