/*
 * Supplies the EventBus that ProvidersModule builds for foreground presentation, as a Factory a
 * component calls through get(). get() passes to provideInstance, which passes to the proxy method
 * that calls the module.
 */
package cloud.priravo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class ProvidersModule_ProvideForegroundPresentationBusFactory implements Factory<EventBus> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideForegroundPresentationBusFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideInstance(module);
  }

  public static EventBus provideInstance(ProvidersModule module) {
    return proxyProvideForegroundPresentationBus(module);
  }

  public static ProvidersModule_ProvideForegroundPresentationBusFactory create(ProvidersModule module) {
    return new ProvidersModule_ProvideForegroundPresentationBusFactory(module);
  }

  public static EventBus proxyProvideForegroundPresentationBus(ProvidersModule instance) {
    // checkNotNull throws a NullPointerException carrying this message when the module method
    // returns null, so callers of get() never receive a null bus.
    return Preconditions.checkNotNull(instance.provideForegroundPresentationBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
