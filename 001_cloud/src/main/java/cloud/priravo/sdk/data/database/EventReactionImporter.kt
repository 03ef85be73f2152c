/*
 * Streams a JSON object from a server response and saves the elements of its actions array to
 * storage in batches, each tagged with one sync id. Parsing and the obsolete-data deletion both
 * run inside a single storage import session. Deletion happens only after the whole stream is
 * parsed, and it receives the same id.
 */
package cloud.priravo.sdk.data.database

import cloud.priravo.sdk.data.api.model.EventReactionApiModel
import cloud.priravo.utils.JsonParser
import com.squareup.moshi.JsonReader
import javax.inject.Inject
import kotlin.io.use
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import okhttp3.ResponseBody

class EventReactionImporter @Inject constructor(
    private val storage: EventReactionStorage,
    private val jsonParser: JsonParser
) {
    /**
     * Imports JSON directly from the server response stream.
     *
     * After the import, data not touched by this sync is deleted (synchronization).
     */
    suspend fun importFromStream(responseBody: ResponseBody) {
        val currentSyncId = System.currentTimeMillis()

        storage.withImportSession {
            // Process JSON directly from stream
            JsonReader.of(responseBody.source()).use { reader ->
                parseJsonStream(reader, currentSyncId)
            }

            // After importing new data, delete old ones (synchronization)
            storage.deleteObsoleteData(currentSyncId)
        }
    }

    private suspend fun parseJsonStream(reader: JsonReader, syncId: Long) {
        reader.beginObject()

        while (reader.hasNext()) {
            // Only the actions key is read; any other top-level value, including nested objects,
            // is skipped whole.
            when (reader.nextName()) {
                "actions" -> processActionsArray(reader, syncId)
                else -> reader.skipValue()
            }
        }

        reader.endObject()
    }

    private suspend fun processActionsArray(reader: JsonReader, syncId: Long) {
        reader.beginArray()

        val batch = ArrayList<EventReactionApiModel>(BATCH_SIZE)

        while (reader.hasNext()) {
            // Cancellation is checked once per element; it ends the import before the deletion
            // step is reached.
            currentCoroutineContext().ensureActive()

            // Elements the parser returns as null are dropped and do not count toward the batch.
            val action: EventReactionApiModel? = jsonParser.jsonToObject(reader)

            action?.let {
                batch.add(it)

                // With BATCH_SIZE 5, twelve elements give saves of 5, 5 and then 2 after the loop.
                if (batch.size >= BATCH_SIZE) {
                    storage.saveBatch(batch, syncId)
                    batch.clear()
                }
            }
        }

        // Save remaining items
        if (batch.isNotEmpty()) {
            storage.saveBatch(batch, syncId)
        }

        reader.endArray()
    }

    private companion object {
        const val BATCH_SIZE = 5
    }
}
