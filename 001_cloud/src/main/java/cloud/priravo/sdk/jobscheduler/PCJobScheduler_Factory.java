/*
 * Creates PCJobScheduler objects around an AlarmManager. get() asks the provider for the manager
 * and hands it to newInstance, which calls the constructor.
 */
package cloud.priravo.sdk.jobscheduler;

import android.app.AlarmManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PCJobScheduler_Factory implements Factory<PCJobScheduler> {
  private final Provider<AlarmManager> alarmManagerProvider;

  public PCJobScheduler_Factory(Provider<AlarmManager> alarmManagerProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public PCJobScheduler get() {
    // There is no null check here. If the AlarmManager comes from a provider that can return null,
    // such as the module's nullable provideAlarmManager, the scheduler is constructed with null.
    return newInstance(alarmManagerProvider.get());
  }

  public static PCJobScheduler_Factory create(Provider<AlarmManager> alarmManagerProvider) {
    return new PCJobScheduler_Factory(alarmManagerProvider);
  }

  public static PCJobScheduler newInstance(AlarmManager alarmManager) {
    return new PCJobScheduler(alarmManager);
  }
}
