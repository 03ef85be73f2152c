/*
 * Base for the SDK's coroutine jobs: subclasses put their work in handleWork, and doWork turns any
 * Throwable it throws into a failed Result carrying error data instead of letting it escape.
 */
package cloud.priravo.sdk.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import cloud.priravo.sdk.utils.WorkManagerExtensions

abstract class ProxiCloudJob(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    abstract val tag: String

    override suspend fun doWork(): Result {
        try {
            return handleWork()
        } catch (t: Throwable) {

            return Result.failure(
                WorkManagerExtensions.createErrorData(
                    t
                )
            )
        }

    }

    abstract suspend fun handleWork(): Result


}
