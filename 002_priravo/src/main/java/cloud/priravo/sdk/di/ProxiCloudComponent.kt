/*
 * Declares the singleton-scoped component that joins LocationModule and ProxiCloudModule into one
 * graph, so their @Singleton providers yield one instance per component. No module provides
 * Application or Logger; both are bound as instances through the builder.
 */
package cloud.priravo.sdk.di

import android.app.Application

import cloud.priravo.sdk.ProxiCloudSdkImpl
import cloud.priravo.sdk.RebootReceiver
import cloud.priravo.sdk.analytics.LoadLayoutJob
import cloud.priravo.sdk.analytics.SendAnalyticsJob
import cloud.priravo.sdk.firebase.FcmService
import cloud.priravo.sdk.firebase.jobs.HandleFcmJob
import cloud.priravo.sdk.location.GeofenceReceiver
import cloud.priravo.sdk.location.LocationReceiver
import cloud.priravo.sdk.location.services.HandleCustomEventService
import cloud.priravo.sdk.wifi.jobs.ScanWifiJob
import cloud.priravo.sdkv3.logger.Logger

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [LocationModule::class, ProxiCloudModule::class])
internal interface ProxiCloudComponent {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder
        @BindsInstance
        fun logger(logger: Logger): Builder

        fun build(): ProxiCloudComponent
    }

    fun inject(fcmService: FcmService)
    fun inject(handleFcmJob: HandleFcmJob)
    fun inject(geofenceReceiver: GeofenceReceiver)
    fun inject(locationReceiver: LocationReceiver)
    fun inject(proxiCloudSdkImpl: ProxiCloudSdkImpl)
    fun inject(wifiJob: ScanWifiJob)
    fun inject(handleCustomEventService: HandleCustomEventService)
    fun inject(companion: LocationReceiver.Companion)
    fun inject(rebootReceiver: RebootReceiver)
    fun inject(sendAnalyticsJob: SendAnalyticsJob)
    fun inject(loadLayoutJob: LoadLayoutJob)
}
