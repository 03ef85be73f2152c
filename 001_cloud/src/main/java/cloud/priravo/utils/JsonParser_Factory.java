/*
 * Dagger factory that builds JsonParser from a Moshi supplied by a provider. create wraps the
 * provider, and each get fetches a Moshi and hands it to newInstance.
 */
package cloud.priravo.utils;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JsonParser_Factory implements Factory<JsonParser> {
  private final Provider<Moshi> moshiProvider;

  private JsonParser_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonParser get() {
    // Each call builds a new JsonParser; this factory itself does no caching.
    return newInstance(moshiProvider.get());
  }

  public static JsonParser_Factory create(Provider<Moshi> moshiProvider) {
    return new JsonParser_Factory(moshiProvider);
  }

  public static JsonParser newInstance(Moshi moshi) {
    return new JsonParser(moshi);
  }
}
