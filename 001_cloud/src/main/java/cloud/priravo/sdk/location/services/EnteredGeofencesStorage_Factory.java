/*
 * Creates EnteredGeofencesStorage objects for Dagger from a SharedPreferences and a Moshi
 * instance, each taken from its own provider. get() asks the preferences provider first and the
 * Moshi provider second, then calls newInstance, the only place here that calls the constructor.
 * Nothing is cached despite the Singleton scope metadata.
 */
package cloud.priravo.sdk.location.services;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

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
public final class EnteredGeofencesStorage_Factory implements Factory<EnteredGeofencesStorage> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public EnteredGeofencesStorage_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<Moshi> moshiProvider) {
    this.preferencesProvider = preferencesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public EnteredGeofencesStorage get() {
    return newInstance(preferencesProvider.get(), moshiProvider.get());
  }

  public static EnteredGeofencesStorage_Factory create(
      Provider<SharedPreferences> preferencesProvider, Provider<Moshi> moshiProvider) {
    return new EnteredGeofencesStorage_Factory(preferencesProvider, moshiProvider);
  }

  // The parameter order matches the storage constructor: preferences first, then Moshi.
  public static EnteredGeofencesStorage newInstance(SharedPreferences preferences, Moshi moshi) {
    return new EnteredGeofencesStorage(preferences, moshi);
  }
}
