/*
 * Supplies an AlarmManager by taking the Application from its provider on each get() and passing
 * it to the module's provideAlarmManager. The result is marked nullable, so anything that receives
 * it must accept null.
 */
package cloud.priravo.sdk.di;

import android.app.AlarmManager;
import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProxiCloudModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final Provider<Application> applicationProvider;

  public ProxiCloudModule_ProvideAlarmManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  @Nullable
  public AlarmManager get() {
    return provideAlarmManager(applicationProvider.get());
  }

  public static ProxiCloudModule_ProvideAlarmManagerFactory create(
      Provider<Application> applicationProvider) {
    return new ProxiCloudModule_ProvideAlarmManagerFactory(applicationProvider);
  }

  /**
   * This static path lets a caller that already holds an Application skip the provider. Both paths
   * reach the same method on the module's single INSTANCE.
   */
  @Nullable
  public static AlarmManager provideAlarmManager(Application application) {
    return ProxiCloudModule.INSTANCE.provideAlarmManager(application);
  }
}
