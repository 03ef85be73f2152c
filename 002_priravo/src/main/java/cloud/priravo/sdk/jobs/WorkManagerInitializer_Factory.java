/*
 * Builds WorkManagerInitializer objects for Dagger from providers of the Application, a Logger and
 * a ProxiCloudWorkerFactory. Nothing is resolved at construction. Instead, get() reads the three
 * providers and passes the values to newInstance, which creates a new initializer on each call
 * despite the recorded singleton scope.
 */
package cloud.priravo.sdk.jobs;

import android.app.Application;

import cloud.priravo.sdkv3.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WorkManagerInitializer_Factory implements Factory<WorkManagerInitializer> {
  private final Provider<Application> applicationProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The worker factory supplied here is itself built from five dependencies, so resolving this
   * provider may also build the FcmManager, Wi-Fi and location objects it needs.
   */
  private final Provider<ProxiCloudWorkerFactory> proxiJobFactoryProvider;

  public WorkManagerInitializer_Factory(Provider<Application> applicationProvider,
      Provider<Logger> loggerProvider,
      Provider<ProxiCloudWorkerFactory> proxiJobFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.loggerProvider = loggerProvider;
    this.proxiJobFactoryProvider = proxiJobFactoryProvider;
  }

  @Override
  public WorkManagerInitializer get() {
    // Providers are read in the order application, logger, worker factory, which matches
    // newInstance's parameters.
    return newInstance(applicationProvider.get(), loggerProvider.get(), proxiJobFactoryProvider.get());
  }

  public static WorkManagerInitializer_Factory create(
      Provider<Application> applicationProvider, Provider<Logger> loggerProvider,
      Provider<ProxiCloudWorkerFactory> proxiJobFactoryProvider) {
    return new WorkManagerInitializer_Factory(applicationProvider, loggerProvider, proxiJobFactoryProvider);
  }

  public static WorkManagerInitializer newInstance(Application application, Logger logger,
      ProxiCloudWorkerFactory proxiJobFactory) {
    return new WorkManagerInitializer(application, logger, proxiJobFactory);
  }
}
