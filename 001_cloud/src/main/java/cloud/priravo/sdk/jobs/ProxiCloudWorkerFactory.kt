/*
 * Builds the concrete ProxiCloudJob for a class name that RouterWorker receives from its input
 * data, handing each job the singleton services injected into this factory. The match is by fully
 * qualified class name, the same string ProxiCloudJobScheduler stores, so work enqueued before a
 * job class is renamed or moved still carries the old name and matches no branch. Adding a job
 * needs a new branch here and its dependencies in this constructor.
 */
package cloud.priravo.sdk.jobs

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import cloud.priravo.sdk.analytics.LoadLayoutJob
import cloud.priravo.sdk.analytics.SendAnalyticsJob
import cloud.priravo.sdk.firebase.FcmManager
import cloud.priravo.sdk.firebase.jobs.HandleFcmJob
import cloud.priravo.sdk.lifecycle.services.GetLifecycle
import cloud.priravo.sdk.location.GetLocation
import cloud.priravo.sdk.location.services.GetLocationEnum
import cloud.priravo.sdk.targetgroup.jobs.ReportTargetGroupEventsJob
import cloud.priravo.sdk.wifi.jobs.ScanWifiJob
import cloud.priravo.sdk.wifi.services.GetWifiScanResultsSynchronously
import cloud.priravo.sdk.wifi.services.HandleWifiScanResults
import cloud.priravo.sdkv3.PCShared
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProxiCloudWorkerFactory @Inject constructor(

    val pcShared: PCShared,
    private val getWifiScanResultsSynchronously: GetWifiScanResultsSynchronously,
    private val fcmManager: FcmManager,
    private val handleWifiScanResults: HandleWifiScanResults,
    private val getLifecycle: GetLifecycle,
    private val getLocationEnum: GetLocationEnum,
    private val getLocation: GetLocation


) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // The context must be an Application; any other Context makes this cast throw.
        val app = appContext as Application
        //note use the injected constructor params here
        //and in DI
        return when (workerClassName) {

            // Each branch compares against a named class's qualifiedName, so only an exact string
            // match selects a job; an unmatched name returns null, which RouterWorker reports as a
            // failed result.
            LoadLayoutJob::class.qualifiedName
            -> LoadLayoutJob(
                app,
                workerParameters,
                pcShared,
                getLocationEnum,
                getLifecycle
            )
            ScanWifiJob::class.qualifiedName
            -> ScanWifiJob(
                app,
                workerParameters,
                getWifiScanResultsSynchronously,
                handleWifiScanResults
            )
            SendAnalyticsJob::class.qualifiedName
            -> SendAnalyticsJob(app, workerParameters, pcShared)
            HandleFcmJob::class.qualifiedName
            -> HandleFcmJob(
                app,
                workerParameters,
                fcmManager
            )
            ReportTargetGroupEventsJob::class.qualifiedName
            -> ReportTargetGroupEventsJob(
                app,
                workerParameters,
                pcShared,
                getLocation, getLifecycle, getLocationEnum
            )
            else -> null
        }

    }

}
