package cloud.priravo.utils

import android.content.SharedPreferences

/**
 * Small helper for transferring data between [SharedPreferences] instances.
 */
object SharedPreferencesMigrationHelper {

    /**
     * Ports all data from [sourcePrefs] to [destinationPrefs]. Entries of type
     * [String], [Int], [Long], [Float], [Boolean] or string [Set]s are copied.
     * If [clearSource] is set to `true`, entries in [sourcePrefs] are removed
     * after the migration.
     */
    fun migrate(
        sourcePrefs: SharedPreferences,
        destinationPrefs: SharedPreferences,
        clearSource: Boolean
    ) {
        val allEntries = sourcePrefs.all
        // With an empty source this returns early, so clearSource has no effect.
        if (allEntries.isEmpty()) return

        destinationPrefs.edit().apply {
            // Existing destination keys are overwritten, and keys absent from the source stay.
            // Other value types and sets holding non-String elements are skipped.
            allEntries.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Set<*> -> if (value.all { it is String }) {
                        @Suppress("UNCHECKED_CAST")
                        putStringSet(key, value as Set<String>)
                    }
                }
            }
            // This write is asynchronous and separate from the source clear below, so the two
            // edits are not one atomic step.
            apply()
        }

        if (clearSource) {
            sourcePrefs.edit().apply {
                // This removes every source key, including skipped entries that were never copied.
                clear()
                apply()
            }
        }
    }
}
