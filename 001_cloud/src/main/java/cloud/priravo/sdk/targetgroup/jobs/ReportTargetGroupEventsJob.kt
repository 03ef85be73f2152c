/*
 * Background job that collects the current location, lifecycle state and location-permission state
 * and passes them to the shared entry point's target-group event report. SchedulePeriodicJobs runs
 * it every 8 hours on a connected network.
 */
package cloud.priravo.sdk.targetgroup.jobs

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import cloud.priravo.sdk.jobs.ProxiCloudJob
import cloud.priravo.sdk.location.GetLocation
import cloud.priravo.sdk.utils.fromAndroidLocation
import cloud.priravo.sdkv3.SharedEntryPoint
import cloud.priravo.sdkv3.model.Location

internal class ReportTargetGroupEventsJob(
    workerParams: WorkerParameters,
    val application: Application,
    val pcShared: SharedEntryPoint,
    val getLocation: GetLocation
) : ProxiCloudJob(application, workerParams) {

    override val tag: String = this::class.qualifiedName!!

    override suspend fun handleWork(): ListenableWorker.Result {
        // A failed or empty location lookup becomes null, so the report is still sent without a
        // location instead of failing the job.
        val currentLocation = getLocation().getOrNull()?.let {
            Location.fromAndroidLocation(it)
        }
        val lifecycle = pcShared.lifecycle.value
        val locationEnum = pcShared.locationPermission.value
        pcShared.reportTargetGroupEvents(
            location = currentLocation,
            lifecycle = lifecycle,
            locationPermission = locationEnum
        )
        // Returns success whenever the report call returns.
        return ListenableWorker.Result.success()
    }

}
