/*
 * Enqueues ProxiCloudJob subclasses through RouterWorker: each request's input data carries the
 * job's qualified class name and the key under which RouterWorker finds the
 * ProxiCloudWorkerFactory that builds the real job. Repeating jobs are unique per job class.
 */
package cloud.priravo.sdk.jobs

import android.os.Build
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequestBuilder
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass

@Singleton
class ProxiCloudJobScheduler @Inject constructor(
    private val workManagerInitializer: WorkManagerInitializer
) {
    fun scheduleOneTimeJob(
        job: KClass<out ProxiCloudJob>,
        data: Data = Data.EMPTY,
        constraints: Constraints = Constraints.NONE,

        ) {
        // Caller data goes in first, so a caller key named WORKER_CLASS_NAME or WORKER_ID is
        // overwritten by the routing values.
        val internalData = Data.Builder().putAll(data)
            .putString(RouterWorker.WORKER_CLASS_NAME, job.qualifiedName!!)
            .putString(RouterWorker.WORKER_ID, ProxiCloudWorkerFactory::class.qualifiedName!!)
            .build()

        val jobBuilder = OneTimeWorkRequestBuilder<RouterWorker>()
            .setConstraints(constraints)
            .setInputData(internalData)
            .addTag(job.qualifiedName!!)

        // The expedited request is only set from API 31 here; when expedited quota runs out the
        // job runs as ordinary work rather than being dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            jobBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)

        workManagerInitializer.getWorkManager().enqueue(jobBuilder.build())

    }

    fun scheduleRepeating(
        job: KClass<out ProxiCloudJob>, interval: Long, timeUnit: TimeUnit,
        constraints: Constraints = Constraints.NONE
    ) {
        val internalData = Data.Builder()
            .putString(RouterWorker.WORKER_CLASS_NAME, job.qualifiedName!!)
            .putString(RouterWorker.WORKER_ID, ProxiCloudWorkerFactory::class.qualifiedName!!)
            .build()

        // The job's qualified name is the unique work name, so with KEEP a second call while that
        // work exists leaves the first schedule, interval and constraints in place.
        workManagerInitializer.getWorkManager().enqueueUniquePeriodicWork(
            job.qualifiedName!!,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<RouterWorker>(interval, timeUnit)
                .setConstraints(constraints)
                .setInputData(internalData)
                .addTag(job.qualifiedName!!)
                .build()

        )
    }
}
