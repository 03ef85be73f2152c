/*
 * Supplies the FusedLocationProviderClient for injection by handing the Application to the
 * location module's provider method. Each get() fetches the Application again and calls the module
 * again. The factory holds no client of its own, so the Singleton scope metadata only records how
 * the binding is scoped.
 */
package cloud.priravo.sdk.di;

import android.app.Application;

import com.google.android.gms.location.FusedLocationProviderClient;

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
public final class LocationModule_ProvideLocationPlayServicesFactory implements Factory<FusedLocationProviderClient> {
  private final Provider<Application> applicationProvider;

  public LocationModule_ProvideLocationPlayServicesFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    return provideLocationPlayServices(applicationProvider.get());
  }

  public static LocationModule_ProvideLocationPlayServicesFactory create(
      Provider<Application> applicationProvider) {
    return new LocationModule_ProvideLocationPlayServicesFactory(applicationProvider);
  }

  public static FusedLocationProviderClient provideLocationPlayServices(Application application) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException here
    // rather than where the client is later used.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationPlayServices(application));
  }
}
