/*
 * Supplies the LoggerDatabase binding by passing the Application from its provider to
 * ProxiCloudModule.INSTANCE.provideLoggerDatabase. This class calls the module on every get(). The
 * singleton scope recorded on it is meant for the component's wrapper, so direct calls to get() or
 * provideLoggerDatabase bypass it and can build more than one database object.
 */
package cloud.priravo.sdk.di;

import android.app.Application;

import cloud.priravo.sdk.loggerdatabase.LoggerDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProxiCloudModule_ProvideLoggerDatabaseFactory implements Factory<LoggerDatabase> {
  private final Provider<Application> applicationProvider;

  public ProxiCloudModule_ProvideLoggerDatabaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoggerDatabase get() {
    return provideLoggerDatabase(applicationProvider.get());
  }

  public static ProxiCloudModule_ProvideLoggerDatabaseFactory create(
      Provider<Application> applicationProvider) {
    return new ProxiCloudModule_ProvideLoggerDatabaseFactory(applicationProvider);
  }

  public static LoggerDatabase provideLoggerDatabase(Application application) {
    // Null results from the module are rejected with an exception.
    return Preconditions.checkNotNullFromProvides(ProxiCloudModule.INSTANCE.provideLoggerDatabase(application));
  }
}
