/*
 * Dagger component that builds the SDK's object graph from five modules and fills the @Inject
 * members of receivers, services, workers, jobs and other classes that are instantiated outside
 * Dagger. Initializer.init is the entry point. It supplies a ProvidersModule holding the
 * Application and the API key; the other four modules are Kotlin objects, so they need no
 * instance. Because the component is @Singleton, each @Singleton binding is created once per
 * component instance. Injected objects therefore share one database, HTTP client and set of scopes
 * only when the same component injects them.
 */
package cloud.priravo.di

import android.app.Application

import cloud.priravo.ProxiCloudSdkImpl
import cloud.priravo.analytics.AnalyticsPublisher
import cloud.priravo.job.OnBootCompletedReceiver
import cloud.priravo.job.jobs.UpdateLayoutJob
import cloud.priravo.job.jobs.UpdateSettingsJob
import cloud.priravo.job.jobs.UploadHistoryJob
import cloud.priravo.sdk.InternalApplicationBootstrapper
import cloud.priravo.sdk.internal.transport.RetrofitApiTransport
import cloud.priravo.sdk.jobs.EventReactionsSyncWorker
import cloud.priravo.sdk.location.GeofenceReceiver
import cloud.priravo.sdk.location.HmsGeofenceReceiver
import cloud.priravo.sdk.managers.SettingsManager
import cloud.priravo.sdk.receivers.ProxiCloudCodeReceiver
import cloud.priravo.sdk.services.HostApplicationInBackgroundService
import cloud.priravo.sdk.services.HostApplicationInForegroundService
import cloud.priravo.sdk.services.PermissionService
import cloud.priravo.sdk.services.ReportEventService
import cloud.priravo.sdk.services.SetAdvertisingIdentifierService
import cloud.priravo.sdk.services.SetLoggingService
import cloud.priravo.sdk.services.UpdateSettingsService
import cloud.priravo.sdk.services.UploadAnalyticsService
import cloud.priravo.sdk.wifi.WifiLocationReceiver
import cloud.priravo.sdk.wifi.WifiScanWorker

import javax.inject.Singleton

/**
 * Use strong scope so as objects are created once for component instance
 */
@Singleton
@dagger.Component(
    modules = [
        ProvidersModule::class,
        DatabaseModule::class,
        LocationModule::class,
        NetworkModule::class,
        CoroutinesModule::class,
    ]
)
internal interface Component {

    fun inject(bootstrapper: InternalApplicationBootstrapper)
    fun inject(layoutUpdateJob: UpdateLayoutJob)
    fun inject(geofenceReceiver: GeofenceReceiver)
    fun inject(proxiCloudCodeReceiver: ProxiCloudCodeReceiver)
    fun inject(analyticsPublisher: AnalyticsPublisher)
    fun inject(hostApplicationInForegroundService: HostApplicationInForegroundService)
    fun inject(hostApplicationInBackgroundService: HostApplicationInBackgroundService)
    fun inject(setAdvertisingIdentifierService: SetAdvertisingIdentifierService)
    fun inject(updateSettingsService: UpdateSettingsService)
    fun inject(uploadAnalyticsService: UploadAnalyticsService)
    fun inject(permissionService: PermissionService)
    fun inject(setLoggingService: SetLoggingService)
    fun inject(settingsManager: SettingsManager)
    fun inject(retrofitApiTransport: RetrofitApiTransport)
    fun inject(updateSettingsJob: UpdateSettingsJob)
    fun inject(uploadHistoryJob: UploadHistoryJob)
    fun inject(onBootCompletedReceiver: OnBootCompletedReceiver)
    fun inject(reportEventService: ReportEventService)
    fun inject(proxiCloudSdk: ProxiCloudSdkImpl)
    fun inject(hmsGeofenceReceiver: HmsGeofenceReceiver)
    fun inject(wifiLocationReceiver: WifiLocationReceiver)
    fun inject(wifiScanWorker: WifiScanWorker)
    fun inject(eventReactionsSyncWorker: EventReactionsSyncWorker)

    /**
     * Calling init twice yields two independent components with separate singletons, so the second
     * does not reuse the first one's database, client or scopes.
     */
    object Initializer {

        @JvmStatic
        fun init(app: Application, apiKey: String): Component {
            // DaggerComponent is Dagger's implementation of this interface. Only providersModule
            // has to be set, because build() fails when a module that needs constructor arguments
            // is missing.
            return DaggerComponent
                .builder()
                .providersModule(
                    ProvidersModule(
                        app,
                        apiKey
                    )
                )
                .build()
        }
    }
}
