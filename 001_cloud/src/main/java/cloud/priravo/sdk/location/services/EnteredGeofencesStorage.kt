/*
 * Tracks which geofences are currently entered by storing a map from geofence id to a random
 * pairing id as a JSON string in SharedPreferences. Each invoke call loads the whole map, changes
 * at most one key and writes the whole map back. Enter and exit events therefore toggle whether an
 * id is present, and the result reports whether anything changed. The pairing id created on entry
 * lasts until the matching exit removes it.
 */
package cloud.priravo.sdk.location.services

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EnteredGeofencesStorage @Inject constructor(
    val preferences: SharedPreferences,
    val moshi: Moshi
) {

    val ENTERED_GEOFENCES_MAP = "cloud.priravo.preferences.enteredGeofencesMap"

    /**
     * Example: entering "A" on an empty map stores A with a new UUID and returns true. A second
     * entry for "A" returns false and keeps the first pairing id. Exiting "A" removes it and
     * returns true, and exiting again returns false.
     */
    operator fun invoke(geofenceId: String, entry: Boolean): Boolean {
        // return true if value was set
        val enteredGeofences = loadEntered()

        val value = enteredGeofences[geofenceId]

        return if (entry) {
            if (value != null) {
                // on enter we only want to set the value if no pairing id exists
                false
            } else {
                val pairingId = UUID.randomUUID().toString()
                enteredGeofences[geofenceId] = pairingId
                saveEntered(enteredGeofences)
                true
            }
        } else {
            // Set to exited
            if (value != null) {
                // there was an entry saved for this
                enteredGeofences.remove(geofenceId)
                saveEntered(enteredGeofences)
                true
            } else {
                // exiting a geofence without having entered it
                false
            }
        }
    }

    /**
     * apply() writes to disk in the background, but the in-memory preferences change at once, so
     * the next loadEntered already sees the new map.
     */
    fun saveEntered(entered: Map<String, String>) {
        preferences
            .edit()
            .putString(ENTERED_GEOFENCES_MAP, objectsMapToJson(entered))
            .apply()
    }

    fun loadEntered(): MutableMap<String, String> {
        // A missing key and a stored empty string both give a new empty map, without calling
        // Moshi.
        val json = preferences.getString(ENTERED_GEOFENCES_MAP, "") ?: ""
        return if (json.isEmpty()) {
            hashMapOf()
        } else {
            objectMapFromJson(json)
        }
    }

    private fun objectsMapToJson(objectMap: Map<String, String>): String {
        // Map<String, String> is built as a reflective type because Moshi needs the generic
        // arguments to pick its map adapter.
        val mapType =
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            )
        val adapter: JsonAdapter<Map<String, String>> = moshi.adapter(mapType)
        return adapter.toJson(objectMap)
    }

    private fun objectMapFromJson(json: String): MutableMap<String, String> {
        val mapType =
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            )
        val adapter: JsonAdapter<MutableMap<String, String>> = moshi.adapter(mapType)
        // A null result from the adapter falls back to an empty mutable map, so invoke can always
        // write into what it gets.
        return adapter.fromJson(json) ?: hashMapOf<String, String>()
    }
}
