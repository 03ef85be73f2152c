/*
 * Background job that refreshes the layout and then the settings through PCShared when the job
 * scheduler runs it. The companion's enqueue passes only the class to ProxiCloudJobScheduler as a
 * one-time job.
 */
package cloud.priravo.sdk.analytics

import android.app.Application
import androidx.work.WorkerParameters
import cloud.priravo.sdk.jobs.ProxiCloudJob
import cloud.priravo.sdk.jobs.ProxiCloudJobScheduler
import cloud.priravo.sdk.lifecycle.services.GetLifecycle
import cloud.priravo.sdk.location.services.GetLocationEnum
import cloud.priravo.sdkv3.PCShared

internal class LoadLayoutJob(
    val application: Application,
    workerParams: WorkerParameters,
    val pcShared: PCShared,
    val getLocationEnum: GetLocationEnum,
    val getLifecycle: GetLifecycle
) : ProxiCloudJob(application, workerParams) {

    companion object {
        fun enqueue(proxiCloudJobScheduler: ProxiCloudJobScheduler) {
            proxiCloudJobScheduler.scheduleOneTimeJob(LoadLayoutJob::class)
        }
    }

    /**
     * Tag is the fully qualified class name; the non-null assertion holds because this is a named
     * top-level class.
     */
    override val tag: String
        get() = this::class.qualifiedName!!

    /**
     * Success is reported once both calls return; an exception from either leaves handleWork
     * without a result.
     */
    override suspend fun handleWork(): Result {
        pcShared.loadLayout()
        pcShared.getSettings()
        return Result.success()
    }
}
