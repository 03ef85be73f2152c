/*
 * Queues one periodic, network-bound job that runs EventReactionsSyncWorker, with its period taken
 * from SettingsManager; the unique work name keeps repeated calls from adding a second copy.
 */
package cloud.priravo.sdk.jobs

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import cloud.priravo.sdk.managers.SettingsManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventReactionsSyncWorkScheduler @Inject constructor(
    private val workManager: WorkManager,
    private val settingsManager: SettingsManager
) {
    companion object {
        private const val UNIQUE_WORK_NAME = "PROXI_CLOUD_EVENT_REACTIONS_PERIODIC_SYNC"
        private const val TAG_SYNC_WORK = "PROXI_CLOUD_SYNC_JOB"
    }

    fun startPeriodicSync(forceUpdate: Boolean = false) {
        // Milliseconds, matching the unit passed below: 60000 is raised to 900000, while 3600000
        // stays as is.
        val savedPeriodicUpdateInterval = settingsManager.intervalUpdateSettings.layoutUpdateInterval
        // Raise too small values to the 15 minute minimum
        val safeInterval = maxOf(savedPeriodicUpdateInterval, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS)
        val constraints = Constraints
            .Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The first run waits a fixed 900000 ms (15 minutes), regardless of the saved interval.
        val workRequest = PeriodicWorkRequest.Builder(
            EventReactionsSyncWorker::class.java,
            safeInterval,
            TimeUnit.MILLISECONDS
        )
            .setConstraints(constraints)
            .setInitialDelay(900000L, TimeUnit.MILLISECONDS)
            .addTag(TAG_SYNC_WORK)
            .build()

        // UPDATE applies the new interval to an existing job, while KEEP leaves it as is, so a
        // changed interval takes effect only when forceUpdate is true.
        if (forceUpdate) {
            workManager.enqueueUniquePeriodicWork(
                UNIQUE_WORK_NAME,
                ExistingPeriodicWorkPolicy.UPDATE,
                workRequest
            )
        } else {
            workManager.enqueueUniquePeriodicWork(
                UNIQUE_WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
        }
    }
}
