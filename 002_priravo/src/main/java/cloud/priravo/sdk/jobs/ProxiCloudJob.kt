/*
 * Base for coroutine workers: subclasses put their work in handleWork, and doWork turns any thrown
 * error into a failed result.
 */
package cloud.priravo.sdk.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import cloud.priravo.sdk.utils.WorkManagerExtensions

internal abstract class ProxiCloudJob(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    abstract val tag: String

    abstract suspend fun handleWork(): Result

    override suspend fun doWork(): Result {
        return try {
            handleWork()
        } catch (t: Throwable) {
            // The error goes into the failure's output data and is not rethrown.
            Result.failure(WorkManagerExtensions.createErrorData(t))
        }
    }
}
