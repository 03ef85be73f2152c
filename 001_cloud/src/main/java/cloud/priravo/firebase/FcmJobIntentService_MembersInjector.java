/*
 * Sets the two injected fields of FcmJobIntentService from providers, either together through
 * injectMembers or one at a time through the static helpers. Each injection asks each provider for
 * a value, so whether service instances share an object depends on the provider's scope.
 */
package cloud.priravo.firebase;

import cloud.priravo.analytics.AnalyticsPublisher;
import cloud.priravo.sdk.location.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class FcmJobIntentService_MembersInjector implements MembersInjector<FcmJobIntentService> {
    private final Provider<AnalyticsPublisher> analyticsPublisherProvider;

    private final Provider<LocationHelper> locationHelperProvider;

    public FcmJobIntentService_MembersInjector(
            Provider<AnalyticsPublisher> analyticsPublisherProvider,
            Provider<LocationHelper> locationHelperProvider) {
        this.analyticsPublisherProvider = analyticsPublisherProvider;
        this.locationHelperProvider = locationHelperProvider;
    }

    /**
     * This static factory is equivalent to calling the constructor.
     */
    public static MembersInjector<FcmJobIntentService> create(
            Provider<AnalyticsPublisher> analyticsPublisherProvider,
            Provider<LocationHelper> locationHelperProvider) {
        return new FcmJobIntentService_MembersInjector(
                analyticsPublisherProvider, locationHelperProvider);
    }

    @Override
    public void injectMembers(FcmJobIntentService instance) {
        injectAnalyticsPublisher(instance, analyticsPublisherProvider.get());
        injectLocationHelper(instance, locationHelperProvider.get());
    }

    public static void injectAnalyticsPublisher(
            FcmJobIntentService instance, AnalyticsPublisher analyticsPublisher) {
        // Writes the field directly, so the service's injected fields cannot be private.
        instance.analyticsPublisher = analyticsPublisher;
    }

    public static void injectLocationHelper(
            FcmJobIntentService instance, LocationHelper locationHelper) {
        instance.locationHelper = locationHelper;
    }
}
