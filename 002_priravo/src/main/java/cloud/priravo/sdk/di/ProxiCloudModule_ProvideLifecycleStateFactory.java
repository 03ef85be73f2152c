/*
 * Supplies a Lifecycle.State from ProxiCloudModule.INSTANCE.provideLifecycleState. With no
 * dependencies and no scope, each get() asks the module again.
 */
package cloud.priravo.sdk.di;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProxiCloudModule_ProvideLifecycleStateFactory implements Factory<Lifecycle.State> {
  @Override
  public Lifecycle.State get() {
    return provideLifecycleState();
  }

  public static ProxiCloudModule_ProvideLifecycleStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Lifecycle.State provideLifecycleState() {
    // A null state from the module makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(ProxiCloudModule.INSTANCE.provideLifecycleState());
  }

  // Lazy holder: the single factory is created only when create() first touches this class.
  private static final class InstanceHolder {
    private static final ProxiCloudModule_ProvideLifecycleStateFactory INSTANCE = new ProxiCloudModule_ProvideLifecycleStateFactory();
  }
}
