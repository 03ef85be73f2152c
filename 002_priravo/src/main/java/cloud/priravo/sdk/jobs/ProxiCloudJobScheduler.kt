package cloud.priravo.sdk.jobs

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequestBuilder
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass

@Singleton
internal class ProxiCloudJobScheduler @Inject constructor(private val workManagerInitializer: WorkManagerInitializer) {

    fun scheduleOneTimeJob(job: KClass<out ProxiCloudJob>, sourceData: Data = Data.EMPTY, constraints: Constraints = Constraints.NONE) {
        // The routing keys are put after sourceData, so they override caller keys of the same
        // name.
        val data = Data.Builder()
            .putAll(sourceData)
            .putString(WORKER_CLASS_NAME, job.qualifiedName!!)
            .putString(WORKER_ID, ProxiCloudWorkerFactory::class.qualifiedName!!)
            .build()

        // Every job is enqueued as RouterWorker, and the job class travels in the input data.
        val workRequest = OneTimeWorkRequestBuilder<RouterWorker>()
            .addTag(job.qualifiedName!!)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setConstraints(constraints)
            .setInputData(data)
            .build()

        // One queue per job class: APPEND_OR_REPLACE runs this request after any pending ones of
        // the same class, and starts a new queue where the last one failed or was cancelled. The
        // queue is named apart from the class's periodic work, which never finishes and would
        // block every request appended to it.
        workManagerInitializer.workManager.enqueueUniqueWork("${job.qualifiedName!!}.once", ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest)
    }

    fun scheduleRepeating(job: KClass<out ProxiCloudJob>, interval: Long, timeUnit: TimeUnit, constraints: Constraints = Constraints.NONE) {
        val data = Data.Builder()
            .putString(WORKER_CLASS_NAME, job.qualifiedName!!)
            .putString(WORKER_ID, ProxiCloudWorkerFactory::class.qualifiedName!!)
            .build()

        val workRequest = PeriodicWorkRequestBuilder<RouterWorker>(interval, timeUnit)
            .addTag(job.qualifiedName!!)
            .setConstraints(constraints)
            .setInputData(data)
            .build()

        // KEEP leaves an existing periodic job of this class untouched, so a new interval or new
        // constraints are ignored.
        workManagerInitializer.workManager.enqueueUniquePeriodicWork(job.qualifiedName!!, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }
}
