/*
 * Dagger module supplying the SDK's shared infrastructure: preference stores, system services, the
 * process lifecycle, Moshi, the advertising-ID retriever, two Room databases and PCShared. Every
 * provider is @Singleton, so each value is created once per component. The unnamed
 * SharedPreferences feeds providePCShared through AndroidConfig, while the
 * @Named("defaultSettings") store is a separate binding. Preference providers fall back to
 * DummySharedPreferences on any exception, and the advertising-ID provider falls back to
 * DummyAidRetriever when Play services is absent.
 */
package cloud.priravo.sdk.di

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.wifi.WifiManager
import android.preference.PreferenceManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import cloud.priravo.sdk.advertisingid.AidRetriever
import cloud.priravo.sdk.advertisingid.DummyAidRetriever
import cloud.priravo.sdk.advertisingid.GoogleAidRetriever
import cloud.priravo.sdk.loggerdatabase.LoggerDatabase
import cloud.priravo.sdk.test.AnalyticsDatabase
import cloud.priravo.sdk.utils.DummySharedPreferences
import cloud.priravo.sdk.utils.PlayServicesUtils
import cloud.priravo.sdkv3.PCShared
import cloud.priravo.sdkv3.config.AndroidConfig
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
internal object ProxiCloudModule {
    @Provides
    @Singleton
    fun provideSettingsSharedPrefs(application: Application): SharedPreferences {
        // This is only here for migration purposes
        val PROXICLOUD_PREFERENCE_IDENTIFIER = "cloud.priravo.preferences"

        // This is only here for migration purposes
        val PROXICLOUD_PREFERENCE_IDENTIFIER_V2 = "cloud.priravo.preferences_v2"

        // The current store name; the two older names serve only as migration sources below.
        val PROXICLOUD_PREFERENCE_IDENTIFIER_V3 = "cloud_priravo_preferences_v3"

        // Any exception while opening the old stores or building V3 yields DummySharedPreferences,
        // so this provider does not throw.
        return try {
            val oldPreferencesV1 = application.getSharedPreferences(
                PROXICLOUD_PREFERENCE_IDENTIFIER,
                Context.MODE_PRIVATE
            )

            val oldPreferencesV2 = BinaryPreferencesBuilder(application)
                .name(PROXICLOUD_PREFERENCE_IDENTIFIER_V2)
                .build()

            // V3 is built with both older stores registered as migration sources, the platform V1
            // preferences first and then the binary V2 store.
            BinaryPreferencesBuilder(application)
                .name(PROXICLOUD_PREFERENCE_IDENTIFIER_V3)
                .migrateFrom(oldPreferencesV1)
                .migrateFrom(oldPreferencesV2)
                .build()
        } catch (e: Exception) {
            DummySharedPreferences()
        }
    }

    @Provides
    @Singleton
    @Named("defaultSettings")
    fun provideDefaultSettings(application: Application): SharedPreferences {
        return try {
            // Any exception here falls back to DummySharedPreferences.
            PreferenceManager.getDefaultSharedPreferences(application)
        } catch (e: Exception) {
            DummySharedPreferences()
        }
    }

    @Provides
    @Singleton
    fun provideWiFiManager(application: Application): WifiManager? {
        return ContextCompat.getSystemService(application, WifiManager::class.java)
    }

    @Provides
    @Singleton
    fun provideAlarmManager(application: Application): AlarmManager? {
        return ContextCompat.getSystemService(application, AlarmManager::class.java)
    }

    @Provides
    @Singleton
    fun provideLifecycleState(): Lifecycle.State {
        return ProcessLifecycleOwner.get().lifecycle.currentState
    }

    @Provides
    @Singleton
    fun provideLifecycle(): Lifecycle {
        return ProcessLifecycleOwner.get().lifecycle
    }

    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    @Provides
    @Singleton
    fun provideJsonStringMapAdapter(moshi: Moshi): JsonAdapter<Map<String, String>> {
        // Adapter for JSON objects whose keys and values are both strings, for example {"k":"v"}
        // decoding to mapOf("k" to "v").
        val type = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        )
        return moshi.adapter(type)
    }

    @Provides
    @Singleton
    fun provideAidRetriever(application: Application): AidRetriever {
        return if (PlayServicesUtils.isGooglePlayServicesAvailable(application)) {
            GoogleAidRetriever(application)
        } else {
            DummyAidRetriever()
        }
    }

    @Singleton
    @Provides
    fun provideAnalyticsDatabase(application: Application): AnalyticsDatabase =
        Room.databaseBuilder(
            application,
            AnalyticsDatabase::class.java,
            "cloud_priravo_analytics_db_v2"
        ).allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()

    @Singleton
    @Provides
    fun provideLoggerDatabase(application: Application): LoggerDatabase =
        Room.databaseBuilder(
            application,
            LoggerDatabase::class.java,
            "TestLogger"
        ).allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()

    @Singleton
    @Provides
    fun provideNotificationManager(
        application: Application
    ) = NotificationManagerCompat.from(application)

    @Singleton
    @Provides
    fun providePCShared(application: Application, sharedPreferences: SharedPreferences) =
        PCShared.getInstance(
            AndroidConfig(
                application,
                sharedPreferences
            )
        )
}
