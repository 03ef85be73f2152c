/*
 * Registers four repeating background jobs with the SDK job scheduler when invoked. Wi-Fi scanning
 * runs every 15 minutes, analytics upload every 4 hours, layout loading once a day and
 * target-group event reporting every 8 hours. Only the Wi-Fi scan has no network constraint. The
 * other three wait for a connected network.
 */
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

    /**
     * Called as a function, it makes one scheduleRepeating call per job in a fixed order. Whether
     * calling it again replaces earlier schedules is decided by ProxiCloudJobScheduler.
     */
    operator fun invoke() {
        jobScheduler.scheduleRepeating(
            job = ScanWifiJob::class,
            interval = 15,
            timeUnit = TimeUnit.MINUTES
        )
        jobScheduler.scheduleRepeating(
            job = SendAnalyticsJob::class,
            interval = 4,
            timeUnit = TimeUnit.HOURS,
            constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        jobScheduler.scheduleRepeating(
            job = LoadLayoutJob::class,
            interval = 1,
            timeUnit = TimeUnit.DAYS,
            constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        jobScheduler.scheduleRepeating(
            job = ReportTargetGroupEventsJob::class,
            interval = 8,
            timeUnit = TimeUnit.HOURS,
            constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
    }

}
