/*
 * Supplies an unscoped GetLocation. Every get() reads the Application from its provider and asks
 * LocationModule.INSTANCE.provideGetLocation for an instance, and this class caches nothing.
 */
package cloud.priravo.sdk.di;

import android.app.Application;

import cloud.priravo.sdk.location.GetLocation;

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
public final class LocationModule_ProvideGetLocationFactory implements Factory<GetLocation> {
  private final Provider<Application> applicationProvider;

  public LocationModule_ProvideGetLocationFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GetLocation get() {
    return provideGetLocation(applicationProvider.get());
  }

  // Only wraps the provider, so nothing is resolved until get() runs.
  public static LocationModule_ProvideGetLocationFactory create(
      Provider<Application> applicationProvider) {
    return new LocationModule_ProvideGetLocationFactory(applicationProvider);
  }

  public static GetLocation provideGetLocation(Application application) {
    // Throws if the module returns null, so callers never receive a null GetLocation.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideGetLocation(application));
  }
}
