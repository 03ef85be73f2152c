package cloud.priravo.sdk.jobs

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass

/**
 * Orchestrates the scheduling of deferrable, guaranteed-execution tasks using [WorkManager].
 *
 * This scheduler is designed for operations that:
 * - Can survive app closure or process death.
 * - Require specific system constraints (e.g., network connectivity or charging state).
 * - Should not be subject to the lifecycle-based cancellation of the [ForegroundJobScheduler].
 */
@Singleton
internal class ProxiWorkScheduler @Inject constructor(
    private val workManager: Lazy<WorkManager>,
) {

    /**
     * Enqueues a unique one-time task that adheres to the specified system constraints.
     *
     * If a task with the same [name] is already pending or running, the new request is
     * handled according to [ExistingWorkPolicy.APPEND_OR_REPLACE].
     *
     * @param name The unique identifier for the work request.
     * @param workerClass The [ListenableWorker] implementation reference.
     * @param constraints The environment requirements (e.g., network connectivity).
     * @param inputData Serialized input parameters passed to the [ListenableWorker].
     */
    fun scheduleUniqueOneTimeWork(
        name: String,
        workerClass: KClass<out ListenableWorker>,
        constraints: Constraints = Constraints(),
        inputData: Data = Data.EMPTY,
    ) {
        // The worker class is instantiated by WorkManager, so it needs a constructor the
        // configured worker factory can use.
        val request = OneTimeWorkRequest.Builder(workerClass.java)
            .setConstraints(constraints)
            .setInputData(inputData)
            .build()

        // With APPEND_OR_REPLACE, new work runs after unfinished work of the same name. If that
        // chain failed or was cancelled, it is replaced instead of passing its failure on.
        // WorkManager is resolved from the Lazy only on first scheduling.
        workManager.get().enqueueUniqueWork(
            name,
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            request
        )
    }
}
