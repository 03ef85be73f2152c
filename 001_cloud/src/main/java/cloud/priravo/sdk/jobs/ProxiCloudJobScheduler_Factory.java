package cloud.priravo.sdk.jobs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton-scoped, so the component keeps one scheduler. Each get() on this factory creates a
 * fresh one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProxiCloudJobScheduler_Factory implements Factory<ProxiCloudJobScheduler> {
  private final Provider<WorkManagerInitializer> workManagerProvider;

  public ProxiCloudJobScheduler_Factory(Provider<WorkManagerInitializer> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public ProxiCloudJobScheduler get() {
    return newInstance(workManagerProvider.get());
  }

  public static ProxiCloudJobScheduler_Factory create(
      Provider<WorkManagerInitializer> workManagerProvider) {
    return new ProxiCloudJobScheduler_Factory(workManagerProvider);
  }

  /**
   * Takes a WorkManagerInitializer directly, so a scheduler can be built without a provider.
   */
  public static ProxiCloudJobScheduler newInstance(WorkManagerInitializer workManager) {
    return new ProxiCloudJobScheduler(workManager);
  }
}
