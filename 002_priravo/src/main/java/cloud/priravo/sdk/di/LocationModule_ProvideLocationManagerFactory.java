/*
 * Supplies the LocationManager binding from an Application and a Logger. Both are fetched from
 * their providers on each get() and passed to LocationModule.INSTANCE.provideLocationManager. The
 * class keeps no instance of its own; the singleton scope recorded on it is enforced outside this
 * factory.
 */
package cloud.priravo.sdk.di;

import android.app.Application;

import cloud.priravo.sdk.location.LocationManager;
import cloud.priravo.sdkv3.logger.Logger;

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
public final class LocationModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<Logger> loggerProvider;

  public LocationModule_ProvideLocationManagerFactory(Provider<Application> applicationProvider,
      Provider<Logger> loggerProvider) {
    this.applicationProvider = applicationProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocationManager get() {
    // The application provider is queried before the logger provider, matching the parameter order
    // of provideLocationManager.
    return provideLocationManager(applicationProvider.get(), loggerProvider.get());
  }

  public static LocationModule_ProvideLocationManagerFactory create(
      Provider<Application> applicationProvider, Provider<Logger> loggerProvider) {
    return new LocationModule_ProvideLocationManagerFactory(applicationProvider, loggerProvider);
  }

  public static LocationManager provideLocationManager(Application application, Logger logger) {
    // A null from the module is turned into an exception here rather than passed on.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationManager(application, logger));
  }
}
