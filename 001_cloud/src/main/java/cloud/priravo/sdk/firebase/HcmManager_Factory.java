/*
 * Builds HcmManager instances for Dagger from seven Providers, one per constructor parameter.
 * create stores the providers without querying them. Each get() call asks every provider for a
 * value and passes the results to newInstance, which calls the HcmManager constructor in the same
 * argument order. newInstance can also be called directly with ready-made dependencies, skipping
 * the providers.
 */
package cloud.priravo.sdk.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkManager;

import cloud.priravo.ProxiCloudJsonParser;
import cloud.priravo.analytics.AnalyticsPublisher;
import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.notification.NotificationCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HcmManager_Factory implements Factory<HcmManager> {
  /**
   * The provider fields are kept in constructor-parameter order and are read only inside get().
   */
  private final Provider<AnalyticsPublisher> analyticsPublisherProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<NotificationCreator> notificationCreatorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<ProxiCloudJsonParser> proxiCloudJsonParserProvider;

  /**
   * Keeps references only; no dependency is created until get() runs.
   */
  public HcmManager_Factory(
      Provider<AnalyticsPublisher> analyticsPublisherProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<ProxiCloudJsonParser> proxiCloudJsonParserProvider) {
    this.analyticsPublisherProvider = analyticsPublisherProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.notificationCreatorProvider = notificationCreatorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.workManagerProvider = workManagerProvider;
    this.proxiCloudJsonParserProvider = proxiCloudJsonParserProvider;
  }

  @Override
  public HcmManager get() {
    // Each call queries all seven providers and constructs a new HcmManager, so this factory
    // itself caches nothing between calls.
    return newInstance(analyticsPublisherProvider.get(), locationHelperProvider.get(), notificationCreatorProvider.get(), sharedPreferencesProvider.get(), contextProvider.get(), workManagerProvider.get(), proxiCloudJsonParserProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static HcmManager_Factory create(
      Provider<AnalyticsPublisher> analyticsPublisherProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<ProxiCloudJsonParser> proxiCloudJsonParserProvider) {
    return new HcmManager_Factory(analyticsPublisherProvider, locationHelperProvider, notificationCreatorProvider, sharedPreferencesProvider, contextProvider, workManagerProvider, proxiCloudJsonParserProvider);
  }

  /**
   * Arguments must stay in the HcmManager constructor's order: publisher, location helper,
   * notification creator, preferences, context, work manager, JSON parser.
   */
  public static HcmManager newInstance(AnalyticsPublisher analyticsPublisher,
      LocationHelper locationHelper, NotificationCreator notificationCreator,
      SharedPreferences sharedPreferences, Context context, WorkManager workManager,
      ProxiCloudJsonParser proxiCloudJsonParser) {
    return new HcmManager(analyticsPublisher, locationHelper, notificationCreator, sharedPreferences, context, workManager, proxiCloudJsonParser);
  }
}
