/*
 * Supplies an FcmManager to the Dagger graph. It takes five dependencies from their providers and
 * passes them to the module's provideFcmManager, and a null result is rejected. The constructor
 * and create only store the module and providers. get resolves each provider and hands the values
 * to the static provideFcmManager helper. The helper can also be called directly with values that
 * are already resolved.
 */
package cloud.priravo.di;

import android.content.Context;
import android.content.SharedPreferences;

import cloud.priravo.analytics.AnalyticsPublisher;
import cloud.priravo.sdk.firebase.FcmManager;
import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.notification.NotificationCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideFcmManagerFactory implements Factory<FcmManager> {
  private final ProvidersModule module;

  private final Provider<AnalyticsPublisher> analyticsPublisherProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<NotificationCreator> notificationCreatorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideFcmManagerFactory(ProvidersModule module,
      Provider<AnalyticsPublisher> analyticsPublisherProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.analyticsPublisherProvider = analyticsPublisherProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.notificationCreatorProvider = notificationCreatorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FcmManager get() {
    // Nothing is cached here, so every get call resolves all five providers again and calls the
    // module method again. Whether instances are shared depends only on the providers passed in.
    return provideFcmManager(module, analyticsPublisherProvider.get(), locationHelperProvider.get(), notificationCreatorProvider.get(), sharedPreferencesProvider.get(), contextProvider.get());
  }

  /**
   * Building through create stores the providers without calling get on any of them, so no
   * dependency is created until get runs.
   */
  public static ProvidersModule_ProvideFcmManagerFactory create(ProvidersModule module,
      Provider<AnalyticsPublisher> analyticsPublisherProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideFcmManagerFactory(module, analyticsPublisherProvider, locationHelperProvider, notificationCreatorProvider, sharedPreferencesProvider, contextProvider);
  }

  public static FcmManager provideFcmManager(ProvidersModule instance,
      AnalyticsPublisher analyticsPublisher, LocationHelper locationHelper,
      NotificationCreator notificationCreator, SharedPreferences sharedPreferences,
      Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // consumers of the graph never receive a null FcmManager.
    return Preconditions.checkNotNull(instance.provideFcmManager(analyticsPublisher, locationHelper, notificationCreator, sharedPreferences, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
