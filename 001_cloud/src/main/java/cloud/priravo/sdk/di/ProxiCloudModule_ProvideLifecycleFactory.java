/*
 * Hands out the module's Lifecycle through a factory with no inputs, so one shared factory
 * instance serves every caller and each get() asks the module again.
 */
package cloud.priravo.sdk.di;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProxiCloudModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  @Override
  public Lifecycle get() {
    return provideLifecycle();
  }

  public static ProxiCloudModule_ProvideLifecycleFactory create() {
    // The holder class is initialised only when create() first reaches it, and JVM class
    // initialisation builds that single instance once, even across threads.
    return InstanceHolder.INSTANCE;
  }

  public static Lifecycle provideLifecycle() {
    // A null Lifecycle from the module raises a NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(ProxiCloudModule.INSTANCE.provideLifecycle());
  }

  private static final class InstanceHolder {
    private static final ProxiCloudModule_ProvideLifecycleFactory INSTANCE = new ProxiCloudModule_ProvideLifecycleFactory();
  }
}
