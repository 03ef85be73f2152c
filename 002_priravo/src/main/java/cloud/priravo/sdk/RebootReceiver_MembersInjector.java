/*
 * Fills the single sharedEntryPoint field of a RebootReceiver. injectMembers asks its provider for
 * a value on every call and passes it to the static injectSharedEntryPoint, which writes the field
 * directly, so the field must stay non-private in this package. DaggerProxiCloudComponent calls
 * that static method itself with its cached SharedEntryPoint.
 */
package cloud.priravo.sdk;

import cloud.priravo.sdkv3.SharedEntryPoint;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RebootReceiver_MembersInjector implements MembersInjector<RebootReceiver> {
  private final Provider<SharedEntryPoint> sharedEntryPointProvider;

  public RebootReceiver_MembersInjector(Provider<SharedEntryPoint> sharedEntryPointProvider) {
    this.sharedEntryPointProvider = sharedEntryPointProvider;
  }

  public static MembersInjector<RebootReceiver> create(
      Provider<SharedEntryPoint> sharedEntryPointProvider) {
    return new RebootReceiver_MembersInjector(sharedEntryPointProvider);
  }

  @Override
  public void injectMembers(RebootReceiver instance) {
    injectSharedEntryPoint(instance, sharedEntryPointProvider.get());
  }

  @InjectedFieldSignature("cloud.priravo.sdk.RebootReceiver.sharedEntryPoint")
  public static void injectSharedEntryPoint(RebootReceiver instance,
      SharedEntryPoint sharedEntryPoint) {
    // No null check, so a null argument is stored as null.
    instance.sharedEntryPoint = sharedEntryPoint;
  }
}
