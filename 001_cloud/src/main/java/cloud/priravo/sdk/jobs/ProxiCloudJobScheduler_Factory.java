/*
 * Builds ProxiCloudJobScheduler from a WorkManagerInitializer supplied by a provider. The factory
 * keeps no scheduler it has built, so each get() resolves the initializer and constructs a new
 * scheduler. newInstance lets a caller that already has an initializer skip the provider.
 */
package cloud.priravo.sdk.jobs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProxiCloudJobScheduler_Factory implements Factory<ProxiCloudJobScheduler> {
  private final Provider<WorkManagerInitializer> workManagerInitializerProvider;

  public ProxiCloudJobScheduler_Factory(Provider<WorkManagerInitializer> workManagerInitializerProvider) {
    this.workManagerInitializerProvider = workManagerInitializerProvider;
  }

  @Override
  public ProxiCloudJobScheduler get() {
    // The initializer is requested from its provider when get() is called, not when the factory is
    // made.
    return newInstance(workManagerInitializerProvider.get());
  }

  public static ProxiCloudJobScheduler_Factory create(
      Provider<WorkManagerInitializer> workManagerInitializerProvider) {
    return new ProxiCloudJobScheduler_Factory(workManagerInitializerProvider);
  }

  public static ProxiCloudJobScheduler newInstance(WorkManagerInitializer workManagerInitializer) {
    return new ProxiCloudJobScheduler(workManagerInitializer);
  }
}
