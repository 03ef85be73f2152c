package cloud.priravo.sdk.targetgroup.jobs

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import cloud.priravo.sdk.jobs.ProxiCloudJob
import cloud.priravo.sdk.lifecycle.services.GetLifecycle
import cloud.priravo.sdk.location.GetLocation
import cloud.priravo.sdk.location.services.GetLocationEnum
import cloud.priravo.sdk.utils.fromAndroidLocation
import cloud.priravo.sdkv3.PCShared
import cloud.priravo.sdkv3.model.PCLocation

internal class ReportTargetGroupEventsJob(
    val application: Application,
    workerParams: WorkerParameters,
    val pcShared: PCShared,
    val getLocation: GetLocation,
    val getLifecycle: GetLifecycle,
    val getLocationEnum: GetLocationEnum
) : ProxiCloudJob(application, workerParams) {

    /**
     * A named class always has a qualified name, so this !! cannot fail.
     */
    override fun getTag(): String = this::class.qualifiedName!!

    override suspend fun handleWork(): ListenableWorker.Result {
        // A failed location lookup becomes null, and the report is still sent without a location.
        val currentLocation = getLocation().getOrNull()?.let {
            PCLocation.fromAndroidLocation(it)
        }
        val lifecycle = getLifecycle().value
        val locationEnum = getLocationEnum().value
        pcShared.reportTargetGroupEvents(
            location = currentLocation,
            lifecycle = lifecycle,
            locationExtra = locationEnum
        )
        // Success is returned once reporting returns, so a completed run is not retried.
        return ListenableWorker.Result.success()
    }

}
