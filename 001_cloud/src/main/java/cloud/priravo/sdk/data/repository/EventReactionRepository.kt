/*
 * Fetches event reactions from the API and streams the body into EventReactionImporter. A
 * persisted failure flag decides whether a non-fresh response can be skipped. The flag is set
 * before each import and cleared only after success, so an exception or process death mid-import
 * leaves it set and forces a re-import next time. Errors are flagged, logged and rethrown, while
 * cancellation passes through unflagged. Dependencies are dagger Lazy, resolved on first use.
 */
package cloud.priravo.sdk.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.data.api.ApiService
import cloud.priravo.sdk.data.api.model.ApiResult
import cloud.priravo.sdk.data.database.EventReactionImporter
import dagger.Lazy
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody

@Singleton
class EventReactionRepository @Inject constructor(
    private val apiService: Lazy<ApiService>,
    private val importer: Lazy<EventReactionImporter>,
    private val preferences: Lazy<SharedPreferences>
) {
    enum class SyncResult { UPDATED, NO_CHANGES }

    suspend fun syncResolveActionsStreaming(): SyncResult {
        val result = apiService.get().getEventReactions()
        return when (result) {
            is ApiResult.Success -> handleSuccess(result.data, result.isFresh)
            is ApiResult.HttpError -> handleFailure(RuntimeException("HTTP ${result.code}: ${result.message}"))
            is ApiResult.IOError -> handleFailure(result.throwable)
        }
    }

    private suspend fun handleSuccess(responseBody: ResponseBody, isFresh: Boolean): SyncResult =
        responseBody.use { body ->
            if (!isFresh && !didSyncFail()) {
                Logger.log.debug("No changes detected (304), last import successful. Skipping.")
                return SyncResult.NO_CHANGES
            }
            // This is written before importing so an interrupted import is detectable on the next
            // sync.
            markSyncAsFailed(true)
            try {
                importer.get().importFromStream(body)
                markSyncAsFailed(false)
                return SyncResult.UPDATED
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return handleFailure(e)
            }
        }

    /**
     * The return type is Nothing, so callers can use it as a SyncResult expression while it always
     * throws.
     */
    private fun handleFailure(t: Throwable): Nothing {
        if (t is CancellationException) throw t
        markSyncAsFailed(true)
        Logger.log.logError("Error syncing event reactions", t)
        throw t
    }

    private fun markSyncAsFailed(isDirty: Boolean) {
        // commit = true writes synchronously, so the flag is on disk before the import starts.
        preferences.get().edit(commit = true) {
            putBoolean(KEY_SYNC_FAILED, isDirty)
        }
    }

    private fun didSyncFail(): Boolean {
        return preferences.get().getBoolean(KEY_SYNC_FAILED, false)
    }

    private companion object {
        @Deprecated("will be removed without replacement with the next update")
        const val KEY_SYNC_FAILED = "proxi_layout_sync_failed"
    }
}
