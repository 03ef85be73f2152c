/*
 * Dagger root component that joins LocationModule and ProxiCloudModule into one singleton-scoped
 * graph. It is built with the Application bound as an instance, and its inject methods fill the
 * injected members of objects that Dagger does not construct itself: receivers, services, jobs and
 * the SDK entry class.
 */
package cloud.priravo.sdk.di

import android.app.Application
import cloud.priravo.sdk.ProxiCloudSdkImpl
import cloud.priravo.sdk.RebootReceiver
import cloud.priravo.sdk.analytics.LoadLayoutJob
import cloud.priravo.sdk.analytics.SendAnalyticsJob
import cloud.priravo.sdk.firebase.PCFcmService
import cloud.priravo.sdk.firebase.jobs.HandleFcmJob
import cloud.priravo.sdk.location.PCGeofenceReceiver
import cloud.priravo.sdk.location.PCLocationReceiver
import cloud.priravo.sdk.location.services.HandleCustomEventService
import cloud.priravo.sdk.wifi.jobs.ScanWifiJob
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        LocationModule::class,
        ProxiCloudModule::class
    ]
)
internal interface ProxiCloudComponent {
    /**
     * application() must be called before build(); every module provider that takes an Application
     * receives this bound instance.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): ProxiCloudComponent
    }

    fun inject(pcFcmService: PCFcmService)
    fun inject(handleFcmJob: HandleFcmJob)
    fun inject(pcGeofenceReceiver: PCGeofenceReceiver)
    fun inject(pcLocationReceiver: PCLocationReceiver)
    fun inject(proxiCloudSdkImpl: ProxiCloudSdkImpl)
    fun inject(wifiJob: ScanWifiJob)
    fun inject(handleCustomEventService: HandleCustomEventService)
    /**
     * Targets the companion object of PCLocationReceiver, so its members are filled separately
     * from any receiver instance.
     */
    fun inject(companion: PCLocationReceiver.Companion)
    fun inject(rebootReceiver: RebootReceiver)
    fun inject(sendAnalyticsJob: SendAnalyticsJob)
    fun inject(loadLayoutJob: LoadLayoutJob)
}
