/*
 * Keeps the last presentation time for each action UUID string and decides, under one lock,
 * whether a new presentation is suppressed or is a first showing. The map is read from
 * SharedPreferences as JSON on first access, and entries older than MAX_SUPPRESSION_AGE are
 * dropped at that point. Each change rewrites the whole map with apply(), which writes to disk in
 * the background. Both check methods read and update inside one synchronized block, so two
 * concurrent callers cannot both pass the same check.
 */
package cloud.priravo.sdk.data.repository

import android.content.SharedPreferences
import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.internal.interfaces.Clock
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Singleton
internal class SuppressedActionsRepository @Inject internal constructor(
    private val sharedPreferences: SharedPreferences,
    private val clock: Clock,
) {

    private val lock = Any()
    /**
     * Filled on first use by any method; Kotlin's default lazy delegate is synchronized, so the
     * load runs once.
     */
    private val suppressionTimeStore: MutableMap<String, Long> by lazy { loadFromPreferences() }

    /**
     * Checks whether the action should be suppressed and, if it shouldn't, updates its presentation time
     * within the same lock.
     */
    fun checkIfActionShouldBeSuppressedAndUpdatePresentationTime(
        actionPresentationTime: Long,
        suppressionTimeMillis: Long,
        actionUUID: UUID
    ): Boolean =
        synchronized(lock) {
            val shouldBeSuppressed =
                suppressionTimeStore[actionUUID.toString()].let { lastPresentationTime ->
                    lastPresentationTime != null && actionPresentationTime - lastPresentationTime <= suppressionTimeMillis
                }
            if (!shouldBeSuppressed) {
                updateLastActionPresentationTime(actionUUID.toString(), actionPresentationTime)
            }
            shouldBeSuppressed
        }

    fun checkIfActionWasShownBeforeAndUpdatePresentationTime(
        actionUUID: UUID
    ): Boolean =
        synchronized(lock) {
            // Any stored entry counts, however old, if it survived the age filter when the store
            // was loaded.
            val wasShownBefore = suppressionTimeStore.containsKey(actionUUID.toString())
            if (!wasShownBefore) {
                updateLastActionPresentationTime(actionUUID.toString(), clock.now())
            }
            wasShownBefore
        }

    fun clear() {
        synchronized(lock) {
            // Writes an empty JSON object, so later loads also start empty.
            suppressionTimeStore.clear()
            saveToPrefs()
        }
    }

    /** Updates suppressionTimeStore and saves it to disk */
    private fun updateLastActionPresentationTime(id: String, time: Long) {
        suppressionTimeStore[id] = time
        saveToPrefs()
    }

    private fun saveToPrefs() {
        with(sharedPreferences.edit()) {
            putString(
                SUPPRESSION_TIME_STORE_KEY,
                Json.encodeToString(MapSerializer(String.serializer(), Long.serializer()), suppressionTimeStore)
            )
            apply()
        }
    }

    private fun loadFromPreferences(): MutableMap<String, Long> =
        sharedPreferences.getString(SUPPRESSION_TIME_STORE_KEY, null)?.let {
            try {
                // If the stored string is malformed or has the wrong types, the catch runs and the
                // store starts empty. The bad string stays in preferences until the next save
                // replaces it.
                Json.decodeFromString<Map<String, Long>>(it)
                    .filter(::isNotOld)
                    .toMutableMap()
            } catch (e: Exception) {
                Logger.log.logError("$TAG, Error loading suppression time store from SharedPreferences", e)
                mutableMapOf()
            }
        } ?: mutableMapOf()

    private fun isNotOld(entry: Map.Entry<String, Long>): Boolean =
        clock.now() - entry.value <= MAX_SUPPRESSION_AGE

    private companion object {
        const val TAG = "SuppressedActionsRepository"
        const val SUPPRESSION_TIME_STORE_KEY = "cloud.priravo.sdk.SupressionTimeStore"
        // Entries older than seven days are dropped when the store is loaded
        const val MAX_SUPPRESSION_AGE = 604_800_000L
    }
}
