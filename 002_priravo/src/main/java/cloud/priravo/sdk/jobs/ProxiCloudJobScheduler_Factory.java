/*
 * Creates ProxiCloudJobScheduler objects for Dagger from a single WorkManagerInitializer provider,
 * which is stored at construction and read only when get() runs. The annotation records singleton
 * scope, yet get() itself builds a new scheduler on every call.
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

  public ProxiCloudJobScheduler_Factory(
      Provider<WorkManagerInitializer> workManagerInitializerProvider) {
    this.workManagerInitializerProvider = workManagerInitializerProvider;
  }

  @Override
  public ProxiCloudJobScheduler get() {
    // One provider lookup per call, and the scheduler receives whatever initializer that provider
    // returns.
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
