/*
 * Supplies a NotificationCreator to the Dagger graph. It takes a Context, a MetaDataParser and
 * SharedPreferences from their providers and passes them to the module's
 * provideNotificationCreator. The static helper wraps that call and rejects a null result.
 */
package cloud.priravo.di;

import android.content.Context;
import android.content.SharedPreferences;

import cloud.priravo.sdk.notification.NotificationCreator;
import cloud.priravo.utils.MetaDataParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideNotificationCreatorFactory implements Factory<NotificationCreator> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MetaDataParser> metaDataParserProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProvidersModule_ProvideNotificationCreatorFactory(ProvidersModule module,
      Provider<Context> contextProvider, Provider<MetaDataParser> metaDataParserProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.metaDataParserProvider = metaDataParserProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public NotificationCreator get() {
    // Each call resolves all three providers again and invokes the module again, because this
    // factory keeps no instance of its own.
    return provideNotificationCreator(module, contextProvider.get(), metaDataParserProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Stores the providers without resolving them, so no dependency is created until get is called.
   */
  public static ProvidersModule_ProvideNotificationCreatorFactory create(ProvidersModule module,
      Provider<Context> contextProvider, Provider<MetaDataParser> metaDataParserProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProvidersModule_ProvideNotificationCreatorFactory(module, contextProvider, metaDataParserProvider, sharedPreferencesProvider);
  }

  public static NotificationCreator provideNotificationCreator(ProvidersModule instance,
      Context context, MetaDataParser metaDataParser, SharedPreferences sharedPreferences) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, which stops a missing creator at the point where it is provided.
    return Preconditions.checkNotNull(instance.provideNotificationCreator(context, metaDataParser, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
