/*
 * Supplies SchedulePeriodicJobs instances for Dagger by wrapping one provider of
 * ProxiCloudJobScheduler. get() resolves that provider and passes the result to newInstance, which
 * runs the constructor.
 */
package cloud.priravo.sdk.services;

import cloud.priravo.sdk.jobs.ProxiCloudJobScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SchedulePeriodicJobs_Factory implements Factory<SchedulePeriodicJobs> {
  private final Provider<ProxiCloudJobScheduler> jobSchedulerProvider;

  public SchedulePeriodicJobs_Factory(Provider<ProxiCloudJobScheduler> jobSchedulerProvider) {
    this.jobSchedulerProvider = jobSchedulerProvider;
  }

  /**
   * The scheduler provider is called here and not when the factory is built, so a scheduler is
   * requested only when needed, on every call. No SchedulePeriodicJobs is cached between calls.
   */
  @Override
  public SchedulePeriodicJobs get() {
    return newInstance(jobSchedulerProvider.get());
  }

  public static SchedulePeriodicJobs_Factory create(
      Provider<ProxiCloudJobScheduler> jobSchedulerProvider) {
    return new SchedulePeriodicJobs_Factory(jobSchedulerProvider);
  }

  public static SchedulePeriodicJobs newInstance(ProxiCloudJobScheduler jobScheduler) {
    return new SchedulePeriodicJobs(jobScheduler);
  }
}
