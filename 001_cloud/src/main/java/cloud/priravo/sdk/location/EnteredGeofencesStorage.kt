/*
 * Tracks the geofences the device is inside as a map from geofence id to a random pairing id,
 * stored as JSON in SharedPreferences. Every public method loads the whole map, changes it and
 * saves it back under the instance lock, so an enter and its later exit return the same pairing
 * id.
 */
package cloud.priravo.sdk.location

import android.content.SharedPreferences
import cloud.priravo.utils.JsonParser
import dagger.Lazy
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class EnteredGeofencesStorage @Inject constructor(
    private val sharedPreferences: Lazy<SharedPreferences>,
    private val jsonParser: JsonParser
)  {

    @Synchronized
    fun clear() {
        save(emptyMap())
    }

    @Synchronized
    fun tryEnter(geofenceId: String): String? {
        val entered = load()
        // A repeated enter returns null and keeps the first pairing id.
        if (entered.containsKey(geofenceId)) return null

        val pairingId = UUID.randomUUID().toString()
        entered[geofenceId] = pairingId
        save(entered)
        return pairingId
    }

    @Synchronized
    fun tryExit(geofenceId: String): String? {
        val entered = load()
        val pairingId = entered.remove(geofenceId) ?: return null
        save(entered)
        return pairingId
    }

    @Synchronized
    fun keepOnlyPresent(geofenceIds: Set<String>): Set<String> {
        val entered = load()
        // Collected before retainAll drops them; e.g. stored {a, b} with given {b, c} returns {a}.
        val missing = entered.keys.filterTo(mutableSetOf()) { it !in geofenceIds }
        if (entered.keys.retainAll(geofenceIds)) {
            save(entered)
        }
        return missing
    }

    @Synchronized
    private fun save(entered: Map<String, String>) {
        val editor = sharedPreferences.get().edit()
        editor.putString(
            PREFERENCES_KEY,
            jsonParser.mapToJson(entered, String::class.java, String::class.java)
        )
        editor.apply()
    }

    @Synchronized
    private fun load(): MutableMap<String, String> {
        // A missing key or a null parse result both give an empty map.
        return sharedPreferences.get().getString(PREFERENCES_KEY, null)
            ?.let { jsonParser.jsonToMap<String, String>(it, String::class.java, String::class.java)?.toMutableMap() }
            ?: mutableMapOf()
    }

    private companion object {
        const val PREFERENCES_KEY = "cloud.priravo.preferences.enteredGeofencesMap"
    }
}
