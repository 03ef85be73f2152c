package cloud.priravo.sdk.services

import androidx.work.Constraints
import androidx.work.NetworkType
import cloud.priravo.sdk.analytics.LoadLayoutJob
import cloud.priravo.sdk.analytics.SendAnalyticsJob
import cloud.priravo.sdk.jobs.ProxiCloudJobScheduler
import cloud.priravo.sdk.targetgroup.jobs.ReportTargetGroupEventsJob
import cloud.priravo.sdk.wifi.jobs.ScanWifiJob
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SchedulePeriodicJobs @Inject constructor(
    private val jobScheduler: ProxiCloudJobScheduler,
) {

    operator fun invoke() {
        // 15 minutes is WorkManager's minimum periodic interval, so a smaller value would not run
        // more often. This job has no network constraint and runs offline too.
        jobScheduler.scheduleRepeating(
            block = ScanWifiJob::class,
            repeatIntervalValue = 15,
            repeatIntervalUnit = TimeUnit.MINUTES
        )
        // Network jobs wait for a connection rather than running offline. At 4 hours this runs
        // about six times a day, against once a day for layouts and three times for target-group
        // reports.
        jobScheduler.scheduleRepeating(
            block = SendAnalyticsJob::class,
            repeatIntervalValue = 4,
            repeatIntervalUnit = TimeUnit.HOURS,
            constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        jobScheduler.scheduleRepeating(
            block = LoadLayoutJob::class,
            repeatIntervalValue = 1,
            repeatIntervalUnit = TimeUnit.DAYS,
            constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        jobScheduler.scheduleRepeating(
            block = ReportTargetGroupEventsJob::class,
            repeatIntervalValue = 8,
            repeatIntervalUnit = TimeUnit.HOURS,
            constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
    }

}
