/*
 * Fills the fcmManager field of a HandleFcmJob that has already been constructed. injectMembers
 * fetches an FcmManager from the provider and writes it straight into that field through the
 * static injectFcmManager.
 */
package cloud.priravo.sdk.firebase.jobs;

import cloud.priravo.sdk.firebase.FcmManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class HandleFcmJob_MembersInjector implements MembersInjector<HandleFcmJob> {
  private final Provider<FcmManager> fcmManagerProvider;

  public HandleFcmJob_MembersInjector(Provider<FcmManager> fcmManagerProvider) {
    this.fcmManagerProvider = fcmManagerProvider;
  }

  public static MembersInjector<HandleFcmJob> create(Provider<FcmManager> fcmManagerProvider) {
    return new HandleFcmJob_MembersInjector(fcmManagerProvider);
  }

  @Override
  public void injectMembers(HandleFcmJob instance) {
    // The provider is called again on every injectMembers call, and its scope decides whether the
    // same FcmManager comes back.
    injectFcmManager(instance, fcmManagerProvider.get());
  }

  @InjectedFieldSignature("cloud.priravo.sdk.firebase.jobs.HandleFcmJob.fcmManager")
  public static void injectFcmManager(HandleFcmJob instance, FcmManager fcmManager) {
    // This is a direct field write, so it replaces any value already set.
    instance.fcmManager = fcmManager;
  }
}
