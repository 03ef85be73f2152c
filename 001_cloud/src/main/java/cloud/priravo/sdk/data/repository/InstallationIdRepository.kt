/*
 * Provides one installation id that persists across launches, reading it from SharedPreferences or
 * creating and storing a random UUID hex string the first time.
 */
package cloud.priravo.sdk.data.repository

import android.content.SharedPreferences
import cloud.priravo.utils.toHexString
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InstallationIdRepository @Inject constructor(
    private val sharedPreferences: SharedPreferences
) {

    private companion object {
        const val INSTALLATION_ID_KEY = "cloud.priravo.preferences.installationUuidIdentifier"
    }

    /**
     * Resolved once per instance. Because the write uses apply(), it is asynchronous, while the
     * returned value is available immediately.
     */
    val installationId: String by lazy {
        sharedPreferences.getString(INSTALLATION_ID_KEY, null)
            ?: generateAndSaveNewInstallationId()
    }

    private fun generateAndSaveNewInstallationId(): String =
        UUID.randomUUID()
            .toHexString()
            .also { saveInstallationId(it) }

    private fun saveInstallationId(installationId: String) {
        sharedPreferences.edit()
            .putString(INSTALLATION_ID_KEY, installationId)
            .apply()
    }
}
