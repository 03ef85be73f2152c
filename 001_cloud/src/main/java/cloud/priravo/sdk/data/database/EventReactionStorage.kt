/*
 * Imports event reactions from sync batches into SQLite and looks them up by trigger. saveBatch
 * runs a whole batch in one transaction: a row whose content hash is unchanged only gets the new
 * sync id, while any other row is upserted and has its trigger links rebuilt through a temporary
 * table. That table exists only inside withImportSession, so saveBatch calls that import triggers
 * must run within it. deleteObsoleteData then removes every row the current sync id did not reach,
 * so it belongs after all batches of that sync.
 */
package cloud.priravo.sdk.data.database

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.data.api.model.EventReactionApiModel
import cloud.priravo.sdk.data.database.converters.TimeFramesConverter
import cloud.priravo.sdk.internal.TriggerTypeParser
import cloud.priravo.sdk.model.EventReaction
import cloud.priravo.utils.computeContentHash64
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventReactionStorage @Inject constructor(
    private val db: SupportSQLiteDatabase,
    private val timeFramesConverter: TimeFramesConverter
) {
    /**
     * Compiled once on first use and reused for every upsert, so upsertAction clears old bindings
     * before binding new values.
     */
    private val insertActionStmt by lazy {
        db.compileStatement(
            """
            INSERT OR REPLACE INTO event_reaction(
            eid, transition, suppressionTime, reportImmediately, sendOnlyOnce, timeframes, contentHash, lastSyncId
            ) VALUES (?, ?, ?, ?, ?, ?, ?, ?)""".trimIndent()
        )
    }

    /**
     * The temp table lives only for the block; the finally drops it even when the block throws or
     * is cancelled.
     */
    suspend fun <T> withImportSession(block: suspend () -> T): T {
        prepareSession()
        return try {
            block()
        } finally {
            cleanupSession()
        }
    }

    private fun prepareSession() {
        db.execSQL(
            """
            CREATE TEMP TABLE IF NOT EXISTS $TEMP_TABLE_NAME (trigger TEXT, type INTEGER)
        """.trimIndent()
        )
    }

    private fun cleanupSession() {
        db.execSQL("DROP TABLE IF EXISTS $TEMP_TABLE_NAME")
    }

    suspend fun saveBatch(
        actions: List<EventReactionApiModel>,
        syncId: Long
    ) {
        // An empty batch returns before any transaction is opened.
        if (actions.isEmpty()) return

        db.beginTransaction()
        try {
            for (action in actions) {
                // A cancellation thrown here skips setTransactionSuccessful, so endTransaction
                // rolls back the whole batch, including actions already written.
                currentCoroutineContext().ensureActive()
                val currentHash = action.computeContentHash64()

                // Content unchanged: only mark the row as seen in this sync
                if (isActionUnchanged(action.eid, currentHash)) {
                    updateSyncIdOnly(action.eid, syncId)
                    continue
                }

                val actionId = upsertAction(action, currentHash, syncId)
                // Old links go first so that triggers removed from the action do not stay linked;
                // the trigger rows themselves are kept.
                db.execSQL("DELETE FROM action_trigger WHERE actionId = ?", arrayOf(actionId))

                if (action.triggers.isNotEmpty()) {
                    importTriggersViaTempTable(actionId, action.triggers)
                }
            }

            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private suspend fun importTriggersViaTempTable(
        actionId: Long,
        triggers: List<String>
    ) {
        // The temp table is shared by all actions in a session, so it is emptied before each
        // action's triggers are loaded.
        db.execSQL("DELETE FROM $TEMP_TABLE_NAME")
        currentCoroutineContext().ensureActive()

        SupportSqlBatch.insertToTempTable(db, TEMP_TABLE_NAME, triggers) { trigger ->
            TriggerTypeParser.getType(trigger).value
        }

        currentCoroutineContext().ensureActive()
        // OR IGNORE skips rows that hit a constraint instead of failing the batch.
        db.execSQL(
            """
            INSERT OR IGNORE INTO trigger (trigger, type)
            SELECT trigger, type FROM $TEMP_TABLE_NAME
        """.trimIndent()
        )

        currentCoroutineContext().ensureActive()
        // DISTINCT collapses a trigger listed twice into one link, and the join turns each trigger
        // text into its id in the trigger table.
        db.execSQL(
            """
            INSERT OR IGNORE INTO action_trigger (actionId, triggerId)
            SELECT DISTINCT ?, t.id
            FROM $TEMP_TABLE_NAME tmp
            JOIN trigger t ON t.trigger = tmp.trigger
        """.trimIndent(), arrayOf(actionId)
        )
    }

    fun deleteObsoleteData(
        currentSyncId: Long
    ) {
        // Unchanged rows survive because saveBatch stamped them with the current sync id; for
        // example, after sync 5, a row last stamped with 4 is deleted.
        db.execSQL("DELETE FROM event_reaction WHERE lastSyncId != ?", arrayOf(currentSyncId))
    }

    fun getTriggerCount(type: Int): Int {
        // Any failure is logged and reported as a count of 0.
        return try {
            val cursor = db.query("SELECT count(*) FROM trigger WHERE type = ?", arrayOf(type))
            cursor.use {
                if (it.moveToFirst()) it.getInt(0) else 0
            }
        } catch (e: Throwable) {
            Logger.log.logError("EventReactionStorage, Error getting trigger count", e)
            0
        }
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    fun searchTriggersByPrefixes(type: Int, prefixes: List<String>, limit: Int): Cursor {
        // WHERE 0 gives an empty cursor that still has the trigger column, so callers read it like
        // any other result.
        if (prefixes.isEmpty()) return db.query("SELECT trigger FROM trigger WHERE 0")
        val sql = StringBuilder("SELECT trigger FROM trigger WHERE type = ? AND (")
        val args = ArrayList<String>(prefixes.size + 2)
        args.add(type.toString())
        // For example, prefixes ["ab", "cd"] build "type = ? AND (trigger LIKE ? OR trigger LIKE
        // ?) LIMIT ?" with args [type, "ab%", "cd%", limit].
        prefixes.forEachIndexed { i, p ->
            if (i > 0) sql.append(" OR ")
            sql.append("trigger LIKE ?")
            args.add("$p%")
        }
        sql.append(") LIMIT ?")
        args.add(limit.toString())
        return db.query(sql.toString(), args.toTypedArray())
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    fun getTriggersForType(type: Int, limit: Int): Cursor {
        return db.query("SELECT trigger FROM trigger WHERE type = ? LIMIT ?", arrayOf(type, limit))
    }

    /**
     * Reads every trigger of the type into memory, with no limit; returns an empty list when there
     * are none.
     */
    fun getTriggersForType(type: Int): List<String> {
        val sql = "SELECT trigger FROM trigger WHERE type = ?"
        db.query(sql, arrayOf(type)).use { cursor ->
            if (!cursor.moveToFirst()) return emptyList()

            val colTrigger = cursor.getColumnIndexOrThrow("trigger")
            val list = ArrayList<String>()


            do {
                list.add(cursor.getString(colTrigger))
            } while (cursor.moveToNext())

            return list
        }
    }

    /**
     * transition is matched as a bit mask: a stored 3 matches an eventTransition of 1 or 2, while
     * 3 & 4 = 0 does not match.
     */
    fun getActionsByTrigger(
        trigger: String,
        eventTransition: Int
    ): List<EventReaction> {
        val sql = """
            SELECT er.*
            FROM event_reaction er
            INNER JOIN action_trigger at ON er.id = at.actionId
            INNER JOIN trigger t ON t.id = at.triggerId
            WHERE t.trigger = ? 
            AND (er.transition & ?) != 0
        """.trimIndent()

        val args = arrayOf(
            trigger,
            eventTransition.toString()
        )

        db.query(sql, args).use { cursor ->
            if (!cursor.moveToFirst()) return emptyList()

            val result = ArrayList<EventReaction>()

            val colEid = cursor.getColumnIndexOrThrow("eid")
            val colTransition = cursor.getColumnIndexOrThrow("transition")
            val colSuppression = cursor.getColumnIndexOrThrow("suppressionTime")
            val colReport = cursor.getColumnIndexOrThrow("reportImmediately")
            val colSendOnce = cursor.getColumnIndexOrThrow("sendOnlyOnce")

            val colTimeframes = cursor.getColumnIndexOrThrow("timeframes")
            do {
                // Timeframes are stored as JSON text by upsertAction and turned back into objects
                // here.
                val timeframesJson = cursor.getString(colTimeframes)
                val timeframes = timeFramesConverter.jsonToTimeFrames(timeframesJson)
                val eid = cursor.getString(colEid)

                // Flags are stored as 1 or 0; only 1 reads as true.
                result.add(
                    EventReaction(
                        eid = eid,
                        transition = cursor.getInt(colTransition),
                        suppressionTime = cursor.getLong(colSuppression),
                        reportImmediately = cursor.getInt(colReport) == 1,
                        sendOnlyOnce = cursor.getInt(colSendOnce) == 1,
                        timeframes = timeframes
                    )
                )
            } while (cursor.moveToNext())
            return result
        }
    }

    /**
     * Returns false when no row has this eid, so new actions always go through upsertAction.
     */
    private fun isActionUnchanged(
        eid: String,
        newHash: Long
    ): Boolean {
        db.query("SELECT contentHash FROM event_reaction WHERE eid = ?", arrayOf(eid))
            .use { c ->
                return c.moveToFirst() && c.getLong(0) == newHash
            }
    }

    private fun updateSyncIdOnly(
        eid: String,
        syncId: Long
    ) {
        db.execSQL(
            "UPDATE event_reaction SET lastSyncId = ? WHERE eid = ?",
            arrayOf(syncId, eid)
        )
    }

    private fun upsertAction(
        action: EventReactionApiModel,
        hash: Long,
        syncId: Long
    ): Long {
        val timeframesJson = timeFramesConverter.timeFramesToJson(action.timeframes)

        val stmt = insertActionStmt
        stmt.clearBindings()

        stmt.bindString(1, action.eid)
        stmt.bindLong(2, action.transition.toLong())
        // A null suppressionTime is stored as 0.
        stmt.bindLong(3, action.suppressionTime ?: 0)
        stmt.bindLong(4, if (action.reportImmediately) 1 else 0)
        stmt.bindLong(5, if (action.sendOnlyOnce) 1 else 0)
        stmt.bindString(6, timeframesJson)
        stmt.bindLong(7, hash)

        stmt.bindLong(8, syncId)

        // The returned row id becomes the actionId of the action_trigger rows that saveBatch
        // writes next.
        return stmt.executeInsert()
    }

    private companion object {
        /**
         * Used by prepareSession, cleanupSession and importTriggersViaTempTable, so all three act
         * on the same table.
         */
        const val TEMP_TABLE_NAME = "temp_triggers_import"
    }
}
