/*
 * Fills the fcmManager field of a HandleFcmJob that already exists, taking a fresh value from the
 * provider and assigning it directly. The job should read fcmManager only after injectMembers has
 * run on it.
 */
package cloud.priravo.sdk.fcm.jobs;

import cloud.priravo.sdk.fcm.FcmManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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
    injectFcmManager(instance, fcmManagerProvider.get());
  }

  @InjectedFieldSignature("cloud.priravo.sdk.fcm.jobs.HandleFcmJob.fcmManager")
  public static void injectFcmManager(HandleFcmJob instance, FcmManager fcmManager) {
    instance.fcmManager = fcmManager;
  }
}
