/*
 * Builds GetLifecycle objects for Dagger by taking a Lifecycle from the injected provider and
 * passing it to the GetLifecycle constructor. The Singleton scope is recorded only as metadata,
 * and this class keeps no instance itself, so each get() call returns a new object.
 */
package cloud.priravo.sdk.lifecycle.services;

import androidx.lifecycle.Lifecycle;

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
public final class GetLifecycle_Factory implements Factory<GetLifecycle> {
  private final Provider<Lifecycle> lifecycleProvider;

  public GetLifecycle_Factory(Provider<Lifecycle> lifecycleProvider) {
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public GetLifecycle get() {
    // Each call builds a new GetLifecycle, which reads the lifecycle's state at each invoke.
    return newInstance(lifecycleProvider.get());
  }

  public static GetLifecycle_Factory create(
      Provider<Lifecycle> lifecycleProvider) {
    return new GetLifecycle_Factory(lifecycleProvider);
  }

  // Callers that already hold a Lifecycle can use this directly and skip the provider.
  public static GetLifecycle newInstance(Lifecycle lifecycle) {
    return new GetLifecycle(lifecycle);
  }
}
