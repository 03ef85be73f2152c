/*
 * Persists one Location per key as JSON in SharedPreferences, converting through StoredLocation on
 * save and load.
 */
package cloud.priravo.sdk.location

import android.content.SharedPreferences
import android.location.Location
import androidx.core.content.edit
import cloud.priravo.utils.JsonParser
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LocationStorage @Inject constructor(
        private val jsonParser: JsonParser,
        private val sharedPreferences: Lazy<SharedPreferences>
) {

    fun save(key: LocationStorageKeys, location: Location?) {
        // A null location returns early, leaving any earlier value for the key in place.
        location ?: return
        val storedLocation = StoredLocation.fromLocation(location)
        sharedPreferences.get().edit {
            putString(key.prefKey, jsonParser.objectToJson(storedLocation))
        }
    }

    fun load(key: LocationStorageKeys): Location? {
        // An absent key, or JSON that parses to null, gives null.
        val json = sharedPreferences.get().getString(key.prefKey, null) ?: return null
        return jsonParser.jsonToObject<StoredLocation>(json)?.toLocation()
    }
}
