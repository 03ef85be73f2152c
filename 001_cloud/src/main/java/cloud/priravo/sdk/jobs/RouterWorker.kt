/*
 * Acts as the one worker class WorkManager knows for SDK jobs: on construction it reads the job
 * class name and factory key from its input data, builds the real worker through the registered
 * ProxiCloudWorkerFactory, and forwards start and stop to it.
 */
package cloud.priravo.sdk.jobs

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import cloud.priravo.sdk.utils.WorkManagerExtensions
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

@Keep
class RouterWorker(appContext: Context, parameters: WorkerParameters) : ListenableWorker(
    appContext,
    parameters
) {

    companion object {
        const val WORKER_CLASS_NAME = "WORKER_CLASS_NAME"
        const val WORKER_ID = "WORKER_ID"
    }

    /**
     * A missing class name becomes an empty string, which matches no factory branch and leaves
     * delegateWorker null.
     */
    private val workerClassName: String =
        parameters.inputData.getString(WORKER_CLASS_NAME) ?: ""
    private val workerId = parameters.inputData.getString(WORKER_ID)

    private val delegateWorkerFactory: ProxiCloudWorkerFactory? =
        WorkerFactoriesProvider.workerFactories[workerId]

    private val delegateWorker: ListenableWorker? =
        delegateWorkerFactory?.createWorker(appContext, workerClassName, parameters)

    /**
     * Without a delegate the work finishes at once as a failure whose error data holds the logged
     * message, so WorkManager does not retry it.
     */
    override fun startWork(): ListenableFuture<Result> =
        delegateWorker?.startWork()
            ?: "No delegateWorker available for $workerId with workerClassName of $workerClassName. Is the RouterWorker.workerFactories populated correctly?".also {
                Log.w("RouterWorker", it)
            }.let { errorMessage ->
                Futures.immediateFuture(
                    Result.failure(
                        WorkManagerExtensions.createErrorData(
                            errorMessage
                        )
                    )
                )
            }

    override fun onStopped() {
        super.onStopped()
        delegateWorker?.onStopped()
    }

}
