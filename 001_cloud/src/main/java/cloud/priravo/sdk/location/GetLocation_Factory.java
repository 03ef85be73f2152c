/*
 * Creates GetLocation objects backed by GetLocationImpl, each built from the Application its
 * provider supplies. get() calls newInstance every time, so each request yields a new
 * implementation unless the binding is cached elsewhere.
 */
package cloud.priravo.sdk.location;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class GetLocation_Factory implements Factory<GetLocation> {
  private final Provider<Application> applicationProvider;

  public GetLocation_Factory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GetLocation get() {
    // The application is fetched here, so its provider runs only when a GetLocation is requested.
    return newInstance(applicationProvider.get());
  }

  public static GetLocation_Factory create(
      Provider<Application> applicationProvider) {
    return new GetLocation_Factory(applicationProvider);
  }

  // The declared return type is GetLocation, so callers see only that type while GetLocationImpl
  // remains the concrete class.
  public static GetLocation newInstance(Application application) {
    return new GetLocationImpl(application);
  }
}
