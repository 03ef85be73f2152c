/*
 * One-time background job that loads the layout and then fetches settings through the shared entry
 * point, in that order. It returns success once both calls return; companion enqueue schedules it
 * by class through the job scheduler.
 */
package cloud.priravo.sdk.analytics

import android.app.Application
import androidx.work.WorkerParameters
import cloud.priravo.sdk.jobs.ProxiCloudJob
import cloud.priravo.sdk.jobs.ProxiCloudJobScheduler
import cloud.priravo.sdkv3.SharedEntryPoint

internal class LoadLayoutJob(
    val application: Application,
    workerParams: WorkerParameters,
    val sharedEntryPoint: SharedEntryPoint
) : ProxiCloudJob(application, workerParams) {

    companion object {

        fun enqueue(proxiCloudJobScheduler: ProxiCloudJobScheduler) {
            proxiCloudJobScheduler.scheduleOneTimeJob(LoadLayoutJob::class)
        }
    }

    /**
     * qualifiedName is null for local or anonymous classes, so a fixed name is the fallback.
     */
    override val tag = LoadLayoutJob::class.qualifiedName ?: "LoadLayoutJob"

    override suspend fun handleWork(): Result {
        sharedEntryPoint.loadLayout()
        sharedEntryPoint.getSettings()
        return Result.success()
    }
}
