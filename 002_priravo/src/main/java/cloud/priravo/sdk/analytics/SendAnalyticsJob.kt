/*
 * One-time background job that syncs with the API through the shared entry point. It returns
 * success once that call returns; companion enqueue schedules it by class through the job
 * scheduler.
 */
package cloud.priravo.sdk.analytics

import android.app.Application
import androidx.work.WorkerParameters
import cloud.priravo.sdk.jobs.ProxiCloudJob
import cloud.priravo.sdk.jobs.ProxiCloudJobScheduler
import cloud.priravo.sdkv3.SharedEntryPoint

internal class SendAnalyticsJob(
    val application: Application, workerParams: WorkerParameters,
    val sharedEntryPoint: SharedEntryPoint
) : ProxiCloudJob(application, workerParams) {

    companion object {

        fun enqueue(proxiCloudJobScheduler: ProxiCloudJobScheduler) {
            proxiCloudJobScheduler.scheduleOneTimeJob(SendAnalyticsJob::class)
        }
    }

    /**
     * qualifiedName is null for local or anonymous classes, so a fixed name is the fallback.
     */
    override val tag = SendAnalyticsJob::class.qualifiedName ?: "SendAnalyticsJob"

    override suspend fun handleWork(): Result {
        sharedEntryPoint.syncWithApi()
        return Result.success()
    }
}
