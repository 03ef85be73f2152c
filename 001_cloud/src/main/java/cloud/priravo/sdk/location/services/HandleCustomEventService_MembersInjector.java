package cloud.priravo.sdk.location.services;

import cloud.priravo.sdk.location.GetLocation;
import cloud.priravo.sdkv3.SharedEntryPoint;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills two fields on an existing service instead of passing them to a constructor, so this class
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
  private final Provider<GetLocation> getLocationProvider;

  private final Provider<SharedEntryPoint> sharedEntryPointProvider;

  public HandleCustomEventService_MembersInjector(
      Provider<GetLocation> getLocationProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider) {
    this.getLocationProvider = getLocationProvider;
    this.sharedEntryPointProvider = sharedEntryPointProvider;
  }

  public static MembersInjector<HandleCustomEventService> create(
      Provider<GetLocation> getLocationProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider) {
    return new HandleCustomEventService_MembersInjector(getLocationProvider, sharedEntryPointProvider);
  }

  @Override
  public void injectMembers(HandleCustomEventService instance) {
    // Fields are filled in this fixed order, and each provider is queried just before its own
    // assignment. If one throws, the fields set before it keep their new values and the rest keep
    // their old ones.
    injectGetLocation(instance, getLocationProvider.get());
    injectSharedEntryPoint(instance, sharedEntryPointProvider.get());
  }

  @InjectedFieldSignature("cloud.priravo.sdk.location.services.HandleCustomEventService.getLocation")
  public static void injectGetLocation(HandleCustomEventService instance,
      GetLocation getLocation) {
    instance.getLocation = getLocation;
  }

  // Like the other injectors, this writes the field directly, so sharedEntryPoint must not be
  // private. The annotation string must name that same field.
  @InjectedFieldSignature("cloud.priravo.sdk.location.services.HandleCustomEventService.sharedEntryPoint")
  public static void injectSharedEntryPoint(HandleCustomEventService instance,
      SharedEntryPoint sharedEntryPoint) {
    instance.sharedEntryPoint = sharedEntryPoint;
  }
}
