/*
 * Supplies the Moshi instance from ProxiCloudModule.INSTANCE.provideMoshi, which needs no inputs,
 * so a single shared factory serves every request.
 */
package cloud.priravo.sdk.di;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProxiCloudModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static ProxiCloudModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    // Each direct call asks the module again; only the component's scope wrapper makes Moshi a
    // singleton. Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(ProxiCloudModule.INSTANCE.provideMoshi());
  }

  private static final class InstanceHolder {
    private static final ProxiCloudModule_ProvideMoshiFactory INSTANCE = new ProxiCloudModule_ProvideMoshiFactory();
  }
}
