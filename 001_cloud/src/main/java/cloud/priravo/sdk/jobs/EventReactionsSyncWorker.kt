/*
 * Runs one event-reactions sync pass for WorkManager: it initializes the SDK, injects its
 * EventReactionsSyncManager and calls startSync, passing cancellation through and logging any
 * other failure.
 */
package cloud.priravo.sdk.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import cloud.priravo.ProxiCloudSdk
import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.managers.EventReactionsSyncManager
import java.util.concurrent.CancellationException
import javax.inject.Inject

class EventReactionsSyncWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    @Inject
    lateinit var syncManager: EventReactionsSyncManager

    override suspend fun doWork(): Result {
        ProxiCloudSdk.init(applicationContext)
        // Injection must happen before syncManager is read, because reading an unset lateinit
        // field throws.
        ProxiCloudSdk.component.inject(this)
        try {
            syncManager.startSync()
        } catch (ce: CancellationException) {
            throw ce // CoroutineWorker cancellation support
        } catch (e: Exception) {
            Logger.log.logError("Work failed", e)
        }
        return Result.success() // Failures are only logged; the work always reports success.
    }
}
