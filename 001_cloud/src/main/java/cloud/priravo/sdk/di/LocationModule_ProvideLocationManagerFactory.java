/*
 * Supplies PCLocationManager from the Application through the module's single INSTANCE. A null
 * result is rejected with NullPointerException. The factory stores only the application provider,
 * so the component's DoubleCheck wrapper is what keeps the manager to one instance per component.
 */
package cloud.priravo.sdk.di;

import android.app.Application;

import cloud.priravo.sdk.location.PCLocationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocationModule_ProvideLocationManagerFactory implements Factory<PCLocationManager> {
  private final Provider<Application> applicationProvider;

  public LocationModule_ProvideLocationManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PCLocationManager get() {
    // Asks the module again on every call, so any reuse of the manager depends on the caller
    // memoizing this factory.
    return provideLocationManager(applicationProvider.get());
  }

  public static LocationModule_ProvideLocationManagerFactory create(
      Provider<Application> applicationProvider) {
    return new LocationModule_ProvideLocationManagerFactory(applicationProvider);
  }

  /**
   * A static variant for callers that already hold the Application, with the same non-null rule on
   * the result.
   */
  public static PCLocationManager provideLocationManager(Application application) {
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationManager(application));
  }
}
