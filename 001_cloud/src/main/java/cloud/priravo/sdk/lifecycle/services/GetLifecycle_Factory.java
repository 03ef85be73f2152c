package cloud.priravo.sdk.lifecycle.services;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded here. This factory itself never caches an instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetLifecycle_Factory implements Factory<GetLifecycle> {
  private final Provider<Lifecycle.State> lifecycleStateProvider;

  public GetLifecycle_Factory(Provider<Lifecycle.State> lifecycleStateProvider) {
    this.lifecycleStateProvider = lifecycleStateProvider;
  }

  @Override
  public GetLifecycle get() {
    // Each call asks the provider for the state again and builds a new GetLifecycle.
    return newInstance(lifecycleStateProvider.get());
  }

  public static GetLifecycle_Factory create(
      Provider<Lifecycle.State> lifecycleStateProvider) {
    return new GetLifecycle_Factory(lifecycleStateProvider);
  }

  public static GetLifecycle newInstance(Lifecycle.State lifecycleState) {
    return new GetLifecycle(lifecycleState);
  }
}
