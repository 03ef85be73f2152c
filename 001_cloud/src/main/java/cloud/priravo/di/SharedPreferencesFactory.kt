/*
 * Returns the V4 SharedPreferences, running a one-time migration first. The migration folds the V1
 * platform preferences and the V2 binary preferences into V3, then copies V3 into V4. Once
 * getOrCreate writes its marker key into V4, all later calls skip the migration and return V4
 * directly.
 */
package cloud.priravo.di

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import cloud.priravo.sdk.Logger
import cloud.priravo.utils.SharedPreferencesMigrationHelper

import com.ironz.binaryprefs.BinaryPreferencesBuilder

internal object SharedPreferencesFactory {

    private const val PREFS_V1_ID = "cloud.priravo.preferences"
    private const val PREFS_V2_ID = "cloud.priravo.preferences_v2"
    private const val PREFS_V3_ID = "cloud_priravo_preferences_v3"
    private const val PREFS_V4_ID = "cloud_priravo_preferences_v4"

    /**
     * Stored in the same V4 file as the migrated settings. getOrCreate checks only that the key is
     * present, not its value.
     */
    private const val KEY_MIGRATION_COMPLETED = "migration_completed_successfully"

    fun getOrCreate(context: Context): SharedPreferences {
        val finalPrefs = context.getSharedPreferences(PREFS_V4_ID, Context.MODE_PRIVATE)

        // Early exit when migration was already completed
        if (finalPrefs.contains(KEY_MIGRATION_COMPLETED)) {
            return finalPrefs
        }

        try {
            migrate(context, finalPrefs)
        } catch (e: Exception) {
            // We swallow the exception here and continue with a clean V4 instance.
            Logger.log.logError("SettingsPreferencesFactory: Migration failed. Returning clean V4 instance.", e)
        }

        // ALWAYS stamp V4 as "done".
        finalPrefs.edit {
            // edit defaults to apply(), so the marker reaches memory at once and disk
            // asynchronously. A later call in the same process already sees it.
            putBoolean(KEY_MIGRATION_COMPLETED, true)
        }

        return finalPrefs
    }

    @SuppressLint("CheckResult")
    @Suppress("ApplySharedPref", "SharedPreferencesUsage")
    private fun migrate(context: Context, finalPrefs: SharedPreferences) {
        val oldPrefsV1 = context.getSharedPreferences(
            PREFS_V1_ID, Context.MODE_PRIVATE
        )

        // Note. Set "allowBuildOnBackgroundThread" to allow building off the main thread
        val oldPrefsV2 = BinaryPreferencesBuilder(context)
            .name(PREFS_V2_ID)
            .allowBuildOnBackgroundThread()
            .build()

        // Both migrateFrom sources are folded in when build() runs, so V3 already holds the older
        // values before they are copied on to V4.
        val oldPrefsV3 = BinaryPreferencesBuilder(context)
            .name(PREFS_V3_ID)
            .allowBuildOnBackgroundThread()
            .migrateFrom(oldPrefsV1)
            .migrateFrom(oldPrefsV2)
            .build()

        SharedPreferencesMigrationHelper.migrate(oldPrefsV3, finalPrefs, true)
    }
}
