/*
 * Sets the single pcShared field of a RebootReceiver from a Dagger provider, either through
 * injectMembers, which asks the provider for a value on every call, or through the static
 * injectPcShared for direct assignment.
 */
package cloud.priravo.sdk;

import cloud.priravo.sdkv3.PCShared;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RebootReceiver_MembersInjector implements MembersInjector<RebootReceiver> {
  private final Provider<PCShared> pcSharedProvider;

  public RebootReceiver_MembersInjector(Provider<PCShared> pcSharedProvider) {
    this.pcSharedProvider = pcSharedProvider;
  }

  public static MembersInjector<RebootReceiver> create(Provider<PCShared> pcSharedProvider) {
    return new RebootReceiver_MembersInjector(pcSharedProvider);
  }

  @Override
  public void injectMembers(RebootReceiver instance) {
    injectPcShared(instance, pcSharedProvider.get());
  }

  @InjectedFieldSignature("cloud.priravo.sdk.RebootReceiver.pcShared")
  public static void injectPcShared(RebootReceiver instance, PCShared pcShared) {
    // Plain field write, so RebootReceiver.pcShared must be non-private and reachable from this
    // package.
    instance.pcShared = pcShared;
  }
}
