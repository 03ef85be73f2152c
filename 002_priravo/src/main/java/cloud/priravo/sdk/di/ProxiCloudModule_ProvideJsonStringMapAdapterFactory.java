/*
 * Supplies a Moshi JsonAdapter for Map<String, String> by taking the Moshi instance from its
 * provider and passing it to ProxiCloudModule.INSTANCE.provideJsonStringMapAdapter. Because Moshi
 * arrives through a provider, the adapter is built from whichever Moshi the component hands out.
 * The singleton scope on this binding is applied by the component, not by this class.
 */
package cloud.priravo.sdk.di;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProxiCloudModule_ProvideJsonStringMapAdapterFactory implements Factory<JsonAdapter<Map<String, String>>> {
  private final Provider<Moshi> moshiProvider;

  public ProxiCloudModule_ProvideJsonStringMapAdapterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<Map<String, String>> get() {
    return provideJsonStringMapAdapter(moshiProvider.get());
  }

  public static ProxiCloudModule_ProvideJsonStringMapAdapterFactory create(
      Provider<Moshi> moshiProvider) {
    return new ProxiCloudModule_ProvideJsonStringMapAdapterFactory(moshiProvider);
  }

  public static JsonAdapter<Map<String, String>> provideJsonStringMapAdapter(Moshi moshi) {
    // Throws if the module returns no adapter.
    return Preconditions.checkNotNullFromProvides(ProxiCloudModule.INSTANCE.provideJsonStringMapAdapter(moshi));
  }
}
