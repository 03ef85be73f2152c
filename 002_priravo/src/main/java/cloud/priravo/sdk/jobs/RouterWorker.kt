/*
 * Has the (Context, WorkerParameters) constructor that WorkManager uses by default, and hands the
 * real work to a worker built by a registered factory. The constructor reads WORKER_ID and
 * WORKER_CLASS_NAME from the input data, looks up the factory and builds the delegate straight
 * away. startWork and onStopped then only forward to that delegate. So the factory must be in
 * WorkerFactoriesProvider before WorkManager constructs this worker.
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

const val WORKER_CLASS_NAME = "WORKER_CLASS_NAME"
const val WORKER_ID = "WORKER_ID"

// Forwards the work to a worker created by the factory registered under WORKER_ID
@Keep
class RouterWorker(appContext: Context, parameters: WorkerParameters) : ListenableWorker(appContext, parameters) {
    private val delegateWorker : ListenableWorker?
    private val delegateWorkerFactory : ProxiCloudWorkerFactory?
    private val workerClassName: String = parameters.inputData.getString(WORKER_CLASS_NAME) ?: ""
    private val workerId : String? = parameters.inputData.getString(WORKER_ID)

    init {
        // An unregistered id gives no factory, and so no delegate.
        delegateWorkerFactory = WorkerFactoriesProvider.workerFactories[workerId]
        delegateWorker = delegateWorkerFactory?.createWorker(appContext, workerClassName, parameters)
    }

    override fun startWork(): ListenableFuture<Result> {
        return if (delegateWorker != null)
            delegateWorker.startWork()
        else {
            // When the class name was missing from the input data, the message shows it as empty.
            val errorMessage = "No delegateWorker available for $workerId with workerClassName of $workerClassName. Is the RouterWorker.workerFactories populated correctly?"
            Log.w("RouterWorker", errorMessage)
            // Failure comes back as an already completed future carrying error data, so no
            // exception is thrown from startWork.
            Futures.immediateFuture(Result.failure(WorkManagerExtensions.createErrorData(errorMessage)))
        }
    }

    override fun onStopped() {
        super.onStopped()
        // Forwards the stop so the delegate can react to cancellation itself.
        delegateWorker?.onStopped()
    }
}
