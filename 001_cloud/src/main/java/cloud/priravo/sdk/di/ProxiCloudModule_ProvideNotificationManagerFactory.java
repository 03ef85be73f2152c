/*
 * Builds a NotificationManagerCompat from the Application supplied by the injected provider and
 * leaves the construction to the module. The constructor and create() each make a new factory
 * bound to that provider. provideNotificationManager serves callers that already hold an
 * Application and need no provider.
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

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProxiCloudModule_ProvideNotificationManagerFactory implements Factory<NotificationManagerCompat> {
  private final Provider<Application> applicationProvider;

  public ProxiCloudModule_ProvideNotificationManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    // The Application is fetched from its provider on every call, so the factory keeps no instance
    // between calls.
    return provideNotificationManager(applicationProvider.get());
  }

  public static ProxiCloudModule_ProvideNotificationManagerFactory create(
      Provider<Application> applicationProvider) {
    return new ProxiCloudModule_ProvideNotificationManagerFactory(applicationProvider);
  }

  public static NotificationManagerCompat provideNotificationManager(Application application) {
    // A null from the module fails at once with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProxiCloudModule.INSTANCE.provideNotificationManager(application));
  }
}
