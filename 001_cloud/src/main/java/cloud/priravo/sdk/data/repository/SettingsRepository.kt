/*
 * Caches server settings in SharedPreferences as a revision number plus JSON. It serves them back
 * as a domain Settings object and falls back to defaults when nothing usable is stored.
 */
package cloud.priravo.sdk.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import cloud.priravo.sdk.data.api.model.SettingsApiModel
import cloud.priravo.sdk.data.api.model.SettingsResponse
import cloud.priravo.sdk.domain.model.Settings
import cloud.priravo.utils.JsonParser
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SettingsRepository @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val jsonParser: JsonParser
) {

    private companion object {
        const val SETTINGS_REVISION_KEY = "SETTINGS_REVISION"
        const val SETTINGS_KEY = "SETTINGS"
        const val DEFAULT_SETTINGS_REVISION = 0L
    }

    fun saveSettings(settingsResponse: SettingsResponse) {
        // Revision and JSON go into one edit block, so both are committed together rather than one
        // without the other.
        sharedPreferences.edit {
            putLong(SETTINGS_REVISION_KEY, settingsResponse.revision)
            putString(SETTINGS_KEY, jsonParser.objectToJson<SettingsApiModel>(settingsResponse.settings))
        }
    }

    fun getSettings(): Settings = retrieveSettingsFromSharedPreferences()

    fun currentSettingsRevision(): Long = sharedPreferences.getLong(SETTINGS_REVISION_KEY, DEFAULT_SETTINGS_REVISION)

    /**
     * Both a missing key and a null parse result fall through to the default Settings(); the
     * stored revision is not consulted here.
     */
    private fun retrieveSettingsFromSharedPreferences(): Settings =
        sharedPreferences.getString(SETTINGS_KEY, null)?.let {
            jsonParser.jsonToObject<SettingsApiModel>(it)?.let { apiModel ->
                Settings.from(apiModel)
            }
        } ?: Settings()
}
