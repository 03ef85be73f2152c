/*
 * Supplies a NotificationManagerCompat by reading the Application from its provider and calling
 * ProxiCloudModule.INSTANCE.provideNotificationManager. No scope is recorded, so nothing is cached
 * and each get() reaches the module again.
 */
package cloud.priravo.sdk.di;

import android.app.Application;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProxiCloudModule_ProvideNotificationManagerFactory implements Factory<NotificationManagerCompat> {
  private final Provider<Application> applicationProvider;

  public ProxiCloudModule_ProvideNotificationManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    return provideNotificationManager(applicationProvider.get());
  }

  // Stores the provider only; the Application is fetched when get() runs.
  public static ProxiCloudModule_ProvideNotificationManagerFactory create(
      Provider<Application> applicationProvider) {
    return new ProxiCloudModule_ProvideNotificationManagerFactory(applicationProvider);
  }

  public static NotificationManagerCompat provideNotificationManager(Application application) {
    // checkNotNullFromProvides turns a null from the module into an exception, so injection points
    // never receive null.
    return Preconditions.checkNotNullFromProvides(ProxiCloudModule.INSTANCE.provideNotificationManager(application));
  }
}
