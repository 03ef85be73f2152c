/*
 * Builds the SDK's shared services for Dagger from the Application and API key held in the
 * module's constructor. Many providers choose an implementation when the graph first asks for
 * them: Google Play Services first, then HMS, otherwise a dummy. For transport and geofencing, the
 * enabled flag from ProxiCloudSdkStateManager decides whether a real or fallback implementation is
 * returned. Dependencies wrapped in Lazy are only built when get() is called, so branches that
 * never call it never create them. Because most providers are @Singleton, each choice is made once
 * per component and is not re-evaluated when device or SDK state later changes.
 */
package cloud.priravo.di

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.preference.PreferenceManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkManager

import cloud.priravo.ProxiCloudSdkStateManager
import cloud.priravo.job.ProxiJobScheduler
import cloud.priravo.job.v23.ProxiJobSchedulerV23
import cloud.priravo.sdk.aid.AidRetriever
import cloud.priravo.sdk.aid.DummyAidRetriever
import cloud.priravo.sdk.aid.GoogleAidRetriever
import cloud.priravo.sdk.aid.HuaweiAidRetriever
import cloud.priravo.sdk.data.api.Api
import cloud.priravo.sdk.data.api.ApiProvider
import cloud.priravo.sdk.data.api.ApiService
import cloud.priravo.sdk.data.providers.CurrentLocaleProvider
import cloud.priravo.sdk.data.providers.PlayServicesVersionProvider
import cloud.priravo.sdk.data.providers.UserAgentProvider
import cloud.priravo.sdk.data.repository.AdvertisingIdRepository
import cloud.priravo.sdk.data.repository.InstallationIdRepository
import cloud.priravo.sdk.domain.model.LocationSettings
import cloud.priravo.sdk.domain.model.WifiSettings
import cloud.priravo.sdk.geo.ForegroundGeofenceManager
import cloud.priravo.sdk.geo.HmsForegroundGeofenceManager
import cloud.priravo.sdk.internal.AndroidClock
import cloud.priravo.sdk.internal.PermissionChecker
import cloud.priravo.sdk.internal.interfaces.Clock
import cloud.priravo.sdk.internal.transport.FallbackApiTransport
import cloud.priravo.sdk.internal.transport.RetrofitApiServiceImpl
import cloud.priravo.sdk.internal.transport.RetrofitApiTransport
import cloud.priravo.sdk.internal.transport.interfaces.Transport
import cloud.priravo.sdk.jobs.WorkManagerInitializer
import cloud.priravo.sdk.location.DummyGeofenceManager
import cloud.priravo.sdk.location.EnteredGeofencesStorage
import cloud.priravo.sdk.location.GeoHashProvider
import cloud.priravo.sdk.location.GeofenceManager
import cloud.priravo.sdk.location.GeofenceManagerImpl
import cloud.priravo.sdk.location.GeofenceStorage
import cloud.priravo.sdk.location.HmsGeofenceManagerImpl
import cloud.priravo.sdk.location.LocationHelper
import cloud.priravo.sdk.location.LocationStorage
import cloud.priravo.sdk.location.PlayServicesGeohashProvider
import cloud.priravo.sdk.managers.SettingsManager
import cloud.priravo.sdk.resolver.ApiKeyStore
import cloud.priravo.sdk.wifi.DummyWifiLocationScheduler
import cloud.priravo.sdk.wifi.WifiLocationScheduler
import cloud.priravo.sdk.wifi.WifiPlayServicesLocationScheduler
import cloud.priravo.sdk.wifi.WifiScanCallback
import cloud.priravo.sdk.wifi.WifiScanCallbackV23
import cloud.priravo.sdk.wifi.WifiScanCallbackV30
import cloud.priravo.utils.HmsUtils
import cloud.priravo.utils.PlayServicesUtils

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.GeofencingClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.Reusable

import java.util.Date

import javax.inject.Named
import javax.inject.Singleton

/**
 * Holds the application, which every Context request resolves to, and the API key, which both
 * ApiKeyStore and ApiService receive.
 */
@Module
class ProvidersModule(
    private val application: Application,
    private val apiKey: String,
) {
    /**
     * Unscoped, so every injection builds a fresh Moshi; the Date adapter uses RFC 3339 text, and
     * nullSafe maps JSON null to a null Date instead of failing.
     */
    @Provides
    fun provideMoshi(): Moshi {
        return Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()
    }

    /**
     * WorkManager is obtained through WorkManagerInitializer, and the instance from the first call
     * is shared for the component's lifetime.
     */
    @Singleton
    @Provides
    fun provideWorkManager(context: Context): WorkManager {
        return WorkManagerInitializer(context).getWorkManager()
    }

    @Provides
    @Singleton
    fun provideLocationSettings(settingsManager: SettingsManager): LocationSettings {
        return settingsManager.getLocationSettings()
    }

    /**
     * Cached the same way as the location settings above.
     */
    @Provides
    @Singleton
    fun provideWifiSettings(settingsManager: SettingsManager): WifiSettings {
        return settingsManager.getWifiSettings()
    }

    /**
     * getSystemService can return null, so the type is nullable and every consumer, such as the
     * scan callbacks below, must cope with a missing WifiManager.
     */
    @Provides
    @Singleton
    fun provideWifiManager(context: Context): WifiManager? = context.getSystemService(WifiManager::class.java)

    /**
     * Nullable for the same reason as WifiManager.
     */
    @Provides
    @Singleton
    fun provideBatteryManager(context: Context): BatteryManager? = context.getSystemService(BatteryManager::class.java)

    /**
     * WifiSettings and the fused client arrive as Lazy, so on devices without Play Services the
     * dummy scheduler is returned and neither is ever built.
     */
    @Provides
    @Singleton
    fun provideWifiLocationScheduler(
        context: Context,
        wifiSettings: Lazy<WifiSettings>,
        locationSettings: LocationSettings,
        permissionChecker: PermissionChecker,
        fusedLocationProviderClient: Lazy<FusedLocationProviderClient>,
    ): WifiLocationScheduler =
        if (PlayServicesUtils.isGooglePlayServicesAvailable(context)) {
            WifiPlayServicesLocationScheduler(
                context,
                fusedLocationProviderClient,
                wifiSettings,
                locationSettings,
                permissionChecker,
            )
        } else DummyWifiLocationScheduler()

    @Provides
    @Singleton
    fun provideWifiScanCallback(
        context: Context,
        wifiManager: WifiManager?,
        permissionChecker: PermissionChecker,
    ): WifiScanCallback = when {
        // Build.VERSION_CODES.R is API 30, so a device on API 29 falls to the V23 callback, which
        // is also the only one given the Context.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> WifiScanCallbackV30(
            wifiManager,
            permissionChecker,
        )
        else -> WifiScanCallbackV23(
            context,
            wifiManager,
            permissionChecker,
        )
    }

    /**
     * With Play Services the geohash comes from the fused client; otherwise the already injected
     * LocationHelper is returned as the GeoHashProvider itself.
     */
    @Provides
    @Singleton
    fun provideGeoHashProvider(
        context: Context,
        locationHelper: LocationHelper,
        permissionChecker: PermissionChecker,
        locationSettings: LocationSettings,
        fusedLocationProviderClient: Lazy<FusedLocationProviderClient>,
    ): GeoHashProvider =
        if (PlayServicesUtils.isGooglePlayServicesAvailable(context)) {
            PlayServicesGeohashProvider(
                fusedLocationProviderClient,
                permissionChecker,
                locationSettings,
            )
        } else locationHelper

    /**
     * Unscoped, so each injection creates a new ApiKeyStore over the shared preferences and calls
     * setApiKey with the module's key again.
     */
    @Provides
    fun provideApiKeyStore(sharedPreferences: SharedPreferences): ApiKeyStore =
        ApiKeyStore(sharedPreferences).apply {
            setApiKey(apiKey)
        }

    /**
     * Every Context in the graph is the Application, so no provider here holds an Activity.
     */
    @Provides
    @Singleton
    fun provideApplicationContext(): Context = application

    /**
     * This unqualified SharedPreferences, from SharedPreferencesFactory, is the one injected into
     * ApiKeyStore and the geofence managers; the default preferences need the named qualifier
     * below.
     */
    @Singleton
    @Provides
    fun provideSettingsSharedPrefs(context: Context): SharedPreferences {
        return SharedPreferencesFactory.getOrCreate(context)
    }

    /**
     * Kept apart from the settings preferences by the "defaultSharedPreferences" name.
     */
    @Singleton
    @Provides
    @Named("defaultSharedPreferences")
    fun provideDefaultSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Unlike WifiManager, the return type is non-null, so a null from getSystemService fails at
     * injection time instead of reaching callers.
     */
    @Provides
    @Singleton
    fun provideLocationManager(context: Context): LocationManager =
        context.getSystemService(LocationManager::class.java)

    @Provides
    @Reusable
    fun provideRealClock(): Clock = AndroidClock()

    /**
     * The Retrofit transport is used only when the SDK is enabled and INTERNET is granted; in both
     * other cases the fallback is returned and the Lazy service and key store are never resolved.
     * The decision is fixed once the singleton exists.
     */
    @Singleton
    @Provides
    @Named("realTransport")
    fun provideRealTransport(
        retrofitApiService: Lazy<RetrofitApiServiceImpl>,
        proxiCloudSdkStateManager: ProxiCloudSdkStateManager,
        permissionChecker: PermissionChecker,
        apiKeyStore: Lazy<ApiKeyStore>,
    ): Transport {
        return if (proxiCloudSdkStateManager.isEnabled()) {
            if (permissionChecker.checkForPermission(Manifest.permission.INTERNET)) {
                RetrofitApiTransport(retrofitApiService, apiKeyStore)
            } else {
                FallbackApiTransport()
            }
        } else {
            FallbackApiTransport()
        }
    }

    /**
     * Api is built by ApiProvider from the application, the Moshi instance and the agent, locale,
     * identifier and Play Services version sources.
     */
    @Singleton
    @Provides
    fun provideApi(
        moshi: Moshi,
        userAgentProvider: UserAgentProvider,
        currentLocaleProvider: CurrentLocaleProvider,
        advertisingIdRepository: AdvertisingIdRepository,
        installationIdRepository: InstallationIdRepository,
        playServicesVersionProvider: PlayServicesVersionProvider,
    ): Api {
        return ApiProvider.create(
            application,
            userAgentProvider,
            currentLocaleProvider,
            advertisingIdRepository,
            installationIdRepository,
            moshi,
            playServicesVersionProvider,
        )
    }

    /**
     * ApiService takes the raw module key directly, not the one kept in ApiKeyStore.
     */
    @Singleton
    @Provides
    fun provideApiService(api: Api): ApiService = ApiService(api, apiKey)

    @Singleton
    @Provides
    fun provideProcessLifecycleOwner(): LifecycleOwner {
        return ProcessLifecycleOwner.get()
    }

    @Singleton
    @Provides
    fun provideProcessLifecycle(): Lifecycle {
        return ProcessLifecycleOwner.get().lifecycle
    }

    /**
     * Play Services is checked before HMS, so a device with both gets GeofenceManagerImpl. That
     * branch keeps its dependencies Lazy, while the HMS branch calls get() on each at once,
     * building them all during injection. A disabled SDK or a device with neither service gets the
     * dummy.
     */
    @Singleton
    @Provides
    fun provideGeofenceManager(
        context: Context,
        settings: Lazy<SettingsManager>,
        preferences: Lazy<SharedPreferences>,
        enteredGeofencesStorage: Lazy<EnteredGeofencesStorage>,
        locationStorage: Lazy<LocationStorage>,
        permissionChecker: Lazy<PermissionChecker>,
        locationHelper: Lazy<LocationHelper>,
        proxiCloudSdkStateManager: ProxiCloudSdkStateManager,
        geofenceStorage: Lazy<GeofenceStorage>,
        fusedLocationProviderClient: Lazy<FusedLocationProviderClient>,
        geofencingClient: Lazy<GeofencingClient>,
    ): GeofenceManager {
        return if (proxiCloudSdkStateManager.isEnabled()) {
            when {
                PlayServicesUtils.isGooglePlayServicesAvailable(context) -> GeofenceManagerImpl(
                    context,
                    settings,
                    preferences,
                    enteredGeofencesStorage,
                    locationStorage,
                    permissionChecker,
                    locationHelper,
                    geofenceStorage,
                    fusedLocationProviderClient,
                    geofencingClient
                )
                HmsUtils.isHmsEnabled(context) -> HmsGeofenceManagerImpl(
                    context,
                    settings.get(),
                    preferences.get(),
                    enteredGeofencesStorage.get(),
                    locationStorage.get(),
                    permissionChecker.get(),
                    locationHelper.get(),
                    geofenceStorage.get()
                )
                else -> DummyGeofenceManager()
            }
        } else {
            DummyGeofenceManager()
        }
    }

    /**
     * Uses the same precedence as the unqualified manager, and the "Foreground" name keeps the two
     * bindings apart. Its dependencies are not Lazy, so they are all created even when the dummy
     * is returned.
     */
    @Singleton
    @Provides
    @Named("Foreground")
    fun provideForegroundGeofenceManager(
        context: Context,
        settings: SettingsManager,
        enteredGeofencesStorage: EnteredGeofencesStorage,
        permissionChecker: PermissionChecker,
        geofenceStorage: GeofenceStorage,
        proxiCloudSdkStateManager: ProxiCloudSdkStateManager,
    ): GeofenceManager {
        return if (proxiCloudSdkStateManager.isEnabled()) {
            when {
                PlayServicesUtils.isGooglePlayServicesAvailable(context) -> ForegroundGeofenceManager(
                    context,
                    settings,
                    enteredGeofencesStorage,
                    permissionChecker,
                    geofenceStorage
                )
                HmsUtils.isHmsEnabled(context) -> HmsForegroundGeofenceManager(
                    context,
                    settings,
                    enteredGeofencesStorage,
                    permissionChecker,
                    geofenceStorage
                )
                else -> DummyGeofenceManager()
            }
        } else {
            DummyGeofenceManager()
        }
    }

    /**
     * The V23 scheduler is returned at every API level.
     */
    @Singleton
    @Provides
    fun provideProxiJobScheduler(context: Context): ProxiJobScheduler =
        ProxiJobSchedulerV23(context)

    /**
     * Tried in order Google, then Huawei, then dummy. Unlike geofencing and transport, this
     * provider does not check whether the SDK is enabled.
     */
    @Singleton
    @Provides
    fun provideAidRetriever(context: Context): AidRetriever {
        return when {
            PlayServicesUtils.isGooglePlayServicesAvailable(context) -> GoogleAidRetriever(context)
            HmsUtils.isHmsEnabled(context) -> HuaweiAidRetriever(context)
            else -> DummyAidRetriever()
        }
    }
}
