package cloud.priravo.sdk.jobs

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cloud.priravo.di.IoDispatcher
import cloud.priravo.di.ProcessScope
import cloud.priravo.sdk.Logger
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lifecycle-aware orchestration of background tasks that are started while the
 * application is in the foreground.
 *
 * Configured tasks are launched when the observed [Lifecycle] starts; tasks configured with
 * [JobPolicy.CANCEL_ON_STOP] are cancelled when it stops.
 */
@Singleton
internal class ForegroundJobScheduler @Inject constructor(
    private val lifecycle: Lifecycle,
    @ProcessScope private val processScope: CoroutineScope,
    @IoDispatcher private val workerDispatcher: CoroutineDispatcher,
) : DefaultLifecycleObserver {

    /**
     * Tags from every configure call accumulate here and replace earlier definitions with the same
     * tag. Lifecycle callbacks read this map on the main thread while configure may write it from
     * another thread.
     */
    private val taskDefinitions = ConcurrentHashMap<String, TaskDefinition>()
    /**
     * Holds at most one job per tag. An entry is dropped when its job finishes, so a missing or
     * inactive entry means the tag may be launched again.
     */
    private val runningJobs = ConcurrentHashMap<String, Job>()
    /**
     * Ensures the observer is added once even if configure is called repeatedly.
     */
    private val isObserverRegistered = AtomicBoolean(false)

    /**
     * Defines the lifecycle-aware policy for task termination.
     */
    enum class JobPolicy {
        /** The task remains active even when the app goes to the background. */
        KEEP_RUNNING,

        /** The task is cancelled immediately when the application stops (onStop). */
        CANCEL_ON_STOP
    }

    /**
     * Data class representing a registered task configuration.
     * @property action The coroutine block executed on the worker dispatcher.
     * @property policy The [JobPolicy] dictating when the task should be cancelled.
     */
    data class TaskDefinition(
        val action: suspend CoroutineScope.() -> Unit,
        val policy: JobPolicy
    )

    /**
     * DSL-compliant builder for configuring the scheduler's tasks.
     */
    class TaskBuilder {
        internal val tasks = mutableMapOf<String, TaskDefinition>()

        /**
         * Registers a new background task.
         *
         * @param tag A unique identifier for the task, used for duplicate prevention and debugging.
         * @param cancelOnBackground If true, the task is forcefully terminated on [onStop].
         * @param action The actual logic to execute.
         */
        fun task(tag: String, cancelOnBackground: Boolean = false, action: suspend CoroutineScope.() -> Unit) {
            val policy = if (cancelOnBackground) JobPolicy.CANCEL_ON_STOP else JobPolicy.KEEP_RUNNING
            // A repeated tag within one builder keeps only the last action and policy.
            tasks[tag] = TaskDefinition(action, policy)
        }
    }

    /**
     * Configures the scheduler and registers it with the lifecycle.
     *
     * @param block The builder configuration block.
     */
    fun configure(block: TaskBuilder.() -> Unit) {
        val builder = TaskBuilder()
        builder.block()
        // A replaced definition does not restart a job already running under that tag; the new
        // action is used on the next launch after that job ends.
        taskDefinitions.putAll(builder.tasks)
        // Tasks added after the observer is registered are not launched until the next onStart.
        registerObserver()
    }

    /**
     * Triggered when the application enters the foreground.
     * Starts all configured tasks that are not yet active.
     */
    override fun onStart(owner: LifecycleOwner) {
        startConfiguredTasks()
    }

    /**
     * Triggered when the application enters the background.
     * Cancels tasks configured with [JobPolicy.CANCEL_ON_STOP].
     */
    override fun onStop(owner: LifecycleOwner) {
        taskDefinitions.forEach { (tag, definition) ->
            if (definition.policy == JobPolicy.CANCEL_ON_STOP) {
                // Cancelling does not remove the entry; the job's finally block removes it.
                runningJobs[tag]?.cancel()
            }
        }
    }

    /**
     * Launches all configured tasks.
     */
    private fun startConfiguredTasks() {
        taskDefinitions.forEach { (tag, task) ->
            launchTaskInternal(tag, task)
        }
    }

    /**
     * Atomically checks and launches a task if it is not already running.
     */
    private fun launchTaskInternal(tag: String, task: TaskDefinition) {
        // compute makes the "already active?" check and the launch atomic per tag, so overlapping
        // start calls cannot launch the same tag twice.
        runningJobs.compute(tag) { _, currentJob ->
            if (currentJob?.isActive == true) {
                return@compute currentJob
            }

            processScope.launch {
                try {
                    withContext(workerDispatcher) {
                        task.action(this)
                    }
                } catch (e: CancellationException) {
                    // Rethrown so cancellation, such as onStop, ends the coroutine as cancelled
                    // rather than being logged as a failure.
                    throw e
                } catch (e: Exception) {
                    // A failed task is logged and not retried until the next onStart.
                    Logger.log.logError("ForegroundJobScheduler: Task '$tag' failed", e)
                } finally {
                    // Two-argument remove only clears the entry while it still maps to this job,
                    // so a newer job under the same tag is not evicted.
                    runningJobs.remove(tag, coroutineContext[Job])
                }
            }
        }
    }

    /**
     * Registers the [DefaultLifecycleObserver] on the main thread within the process scope.
     */
    private fun registerObserver() {
        // Lifecycle.addObserver must be called on the main thread, so the compare-and-set runs
        // there too.
        processScope.launch(Dispatchers.Main) {
            if (isObserverRegistered.compareAndSet(false, true)) {
                lifecycle.addObserver(this@ForegroundJobScheduler)
            }
        }
    }
}
