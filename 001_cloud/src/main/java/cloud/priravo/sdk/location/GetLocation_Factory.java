package cloud.priravo.sdk.location;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * A new GetLocation is built on every get(). The singleton scope holds only through the component
 * that caches this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetLocation_Factory implements Factory<GetLocation> {
  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  public GetLocation_Factory(
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
  }

  @Override
  public GetLocation get() {
    // The client is fetched lazily here, so its own provider runs only when a GetLocation is
    // requested.
    return newInstance(fusedLocationProviderClientProvider.get());
  }

  public static GetLocation_Factory create(
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    return new GetLocation_Factory(fusedLocationProviderClientProvider);
  }

  public static GetLocation newInstance(
      FusedLocationProviderClient fusedLocationProviderClient) {
    return new GetLocation(fusedLocationProviderClient);
  }
}
