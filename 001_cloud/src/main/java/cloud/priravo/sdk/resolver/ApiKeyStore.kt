/*
 * Keeps a single API key in SharedPreferences under a fixed key; setApiKey writes only a non-empty
 * value that differs from the stored one, while persistApiKey writes whatever it is given.
 */
package cloud.priravo.sdk.resolver

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApiKeyStore @Inject constructor(
    private val sharedPreferences: SharedPreferences
) {

    companion object {
        const val API_KEY_PREFERENCES_KEY = "CLOUD_PROXI_SDK_API_KEY"
    }

    fun setApiKey(newApiKey: String?) {
        val oldApiKey = loadApiKey()
        // Null or empty input leaves the stored key untouched, so setApiKey cannot clear it,
        // whereas persistApiKey(null) removes it.
        if (newApiKey.isNullOrEmpty() || newApiKey == oldApiKey) return
        // non empty, different key.
        persistApiKey(newApiKey)
    }

    fun persistApiKey(apiKey: String?){
        sharedPreferences.edit {
            putString(API_KEY_PREFERENCES_KEY, apiKey)
        }
    }

    fun loadApiKey(): String? {
        return sharedPreferences.getString(API_KEY_PREFERENCES_KEY,null)
    }
}
