/*
 * Fills the hcmManager field of ProxiCloudHcmService from a Provider. The field is
 * package-visible, so the static injectHcmManager can assign it directly.
 */
package cloud.priravo.sdk.firebase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProxiCloudHcmService_MembersInjector implements MembersInjector<ProxiCloudHcmService> {
  private final Provider<HcmManager> hcmManagerProvider;

  public ProxiCloudHcmService_MembersInjector(Provider<HcmManager> hcmManagerProvider) {
    this.hcmManagerProvider = hcmManagerProvider;
  }

  public static MembersInjector<ProxiCloudHcmService> create(
      Provider<HcmManager> hcmManagerProvider) {
    return new ProxiCloudHcmService_MembersInjector(hcmManagerProvider);
  }

  @Override
  public void injectMembers(ProxiCloudHcmService instance) {
    // The provider is asked for an instance on every injection call.
    injectHcmManager(instance, hcmManagerProvider.get());
  }

  @InjectedFieldSignature("cloud.priravo.sdk.firebase.ProxiCloudHcmService.hcmManager")
  public static void injectHcmManager(ProxiCloudHcmService instance, HcmManager hcmManager) {
    instance.hcmManager = hcmManager;
  }
}
