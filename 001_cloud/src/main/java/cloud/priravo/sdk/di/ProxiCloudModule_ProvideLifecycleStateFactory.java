/*
 * Exposes the module's Lifecycle.State as an injectable value; with no dependencies the factory
 * has no fields, and create() always returns the same holder-held instance.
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
public final class ProxiCloudModule_ProvideLifecycleStateFactory implements Factory<Lifecycle.State> {
  @Override
  public Lifecycle.State get() {
    return provideLifecycleState();
  }

  public static ProxiCloudModule_ProvideLifecycleStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Lifecycle.State provideLifecycleState() {
    // Each call reads the module's provideLifecycleState again rather than keeping a value, and
    // checkNotNullFromProvides turns a null result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProxiCloudModule.INSTANCE.provideLifecycleState());
  }

  private static final class InstanceHolder {
    /**
     * Created on the first create() call through the class-initialisation holder idiom, which the
     * JVM runs only once.
     */
    private static final ProxiCloudModule_ProvideLifecycleStateFactory INSTANCE = new ProxiCloudModule_ProvideLifecycleStateFactory();
  }
}
