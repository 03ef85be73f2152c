/*
 * Supplies a Lifecycle from ProxiCloudModule.INSTANCE.provideLifecycle, which takes no arguments,
 * so one stateless factory is shared by every caller.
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
public final class ProxiCloudModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  @Override
  public Lifecycle get() {
    return provideLifecycle();
  }

  // Always returns the same holder instance. The holder class is loaded on the first call, and JVM
  // class initialization makes that creation happen once even across threads.
  public static ProxiCloudModule_ProvideLifecycleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Lifecycle provideLifecycle() {
    return Preconditions.checkNotNullFromProvides(ProxiCloudModule.INSTANCE.provideLifecycle());
  }

  private static final class InstanceHolder {
    private static final ProxiCloudModule_ProvideLifecycleFactory INSTANCE = new ProxiCloudModule_ProvideLifecycleFactory();
  }
}
