/*
 * Supplies GetLocation from the Application through the module's single INSTANCE, failing with
 * NullPointerException if the module returns null. The factory keeps no instance itself, so the
 * single shared GetLocation comes from the DoubleCheck wrapper that the component puts around it.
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

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocationModule_ProvideGetLocationFactory implements Factory<GetLocation> {
  private final Provider<Application> applicationProvider;

  public LocationModule_ProvideGetLocationFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GetLocation get() {
    // Reads the application and asks the module again on every call, with no caching at this
    // level.
    return provideGetLocation(applicationProvider.get());
  }

  public static LocationModule_ProvideGetLocationFactory create(
      Provider<Application> applicationProvider) {
    return new LocationModule_ProvideGetLocationFactory(applicationProvider);
  }

  /**
   * A static variant taking the Application directly, with the same null check applied to the
   * module's result.
   */
  public static GetLocation provideGetLocation(Application application) {
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideGetLocation(application));
  }
}
