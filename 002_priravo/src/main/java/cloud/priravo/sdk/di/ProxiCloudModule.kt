/*
 * Provides the SDK's shared infrastructure: preference stores, Moshi with a String-to-String map
 * adapter, the advertising-ID retriever, the Room logger database, system managers and the shared
 * entry point. Several providers return a dummy of the same interface when construction throws or
 * Google Play Services is missing. The unqualified SharedPreferences built here is the one passed
 * into provideSharedEntryPoint, not the "defaultSettings" store.
 */
package cloud.priravo.sdk.di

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
import cloud.priravo.sdk.utils.DummySharedPreferences
import cloud.priravo.sdk.utils.PlayServicesUtils
import cloud.priravo.sdkv3.SharedEntryPoint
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
    fun provideSettingsSharedPrefs(app: Application): SharedPreferences {
        return try {

            val oldPreferencesV1 = app.getSharedPreferences(PROXICLOUD_PREFERENCE_IDENTIFIER, Context.MODE_PRIVATE)

            val oldPreferencesV2 = BinaryPreferencesBuilder(app)
                .name(PROXICLOUD_PREFERENCE_IDENTIFIER_V2)
                .build()

            // The v3 binary store is the one returned. The platform v1 file and the binary v2 file
            // are opened only to be registered on it as migration sources, v1 first.
            BinaryPreferencesBuilder(app)
                .name(PROXICLOUD_PREFERENCE_IDENTIFIER_V3)
                .migrateFrom(oldPreferencesV1)
                .migrateFrom(oldPreferencesV2)
                .build()

        } catch (e: Exception) {
            // Any exception while opening or migrating falls back to this dummy, which every
            // consumer then shares for the component's lifetime.
            DummySharedPreferences()
        }
    }

    @Provides
    @Singleton
    @Named("defaultSettings")
    fun provideDefaultSettings(app: Application): SharedPreferences {
        return try {
            PreferenceManager.getDefaultSharedPreferences(app)
        } catch (e: Exception) {
            DummySharedPreferences()
        }
    }

    @Provides
    fun provideWiFiManager(app: Application): WifiManager? {
        // ContextCompat.getSystemService returns null when the service is unavailable, so
        // injectors of this nullable binding must handle null.
        return ContextCompat.getSystemService(app, WifiManager::class.java)
    }

    /**
     * This binding is unscoped, so each injection reads the process lifecycle state at that moment
     * as a snapshot that does not update.
     */
    @Provides
    fun provideLifecycleState(): Lifecycle.State = ProcessLifecycleOwner.get().lifecycle.currentState

    @Provides
    fun provideLifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle

    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder().build()

    @Provides
    @Singleton
    fun provideJsonStringMapAdapter(moshi: Moshi): JsonAdapter<Map<String, String>> {
        // A class literal cannot carry generic arguments, so the Map<String, String> type is built
        // explicitly for Moshi.
        val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        return moshi.adapter(type)
    }

    @Provides
    fun provideAidRetriever(app: Application): AidRetriever {
        return if (PlayServicesUtils.isGooglePlayServicesAvailable(app)) GoogleAidRetriever(app) else DummyAidRetriever()
    }

    @Singleton @Provides fun provideLoggerDatabase(app: Application): LoggerDatabase {

        // When a schema version change has no migration, Room drops and recreates the tables and
        // the logged rows are lost.
        return Room.databaseBuilder(app, LoggerDatabase::class.java, "TestLogger")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
    }

    @Provides
    fun provideNotificationManager(app: Application): NotificationManagerCompat {
        return NotificationManagerCompat.from(app)
    }

    @Provides
    @Singleton
    fun provideSharedEntryPoint(
            context: Application,
            sharedPreferences: SharedPreferences,
    ): SharedEntryPoint  {
        return SharedEntryPoint.getInstance(
                AndroidConfig(
                        applicationContext = context,
                        sharedPreferences = sharedPreferences
                )
        )
    }

    private const val PROXICLOUD_PREFERENCE_IDENTIFIER = "cloud.priravo.preferences"
    private const val PROXICLOUD_PREFERENCE_IDENTIFIER_V2 = "cloud.priravo.preferences_v2"
    private const val PROXICLOUD_PREFERENCE_IDENTIFIER_V3 = "cloud_priravo_preferences_v3"

}
