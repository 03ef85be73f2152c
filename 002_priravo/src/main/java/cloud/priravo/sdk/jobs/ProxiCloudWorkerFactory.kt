/*
 * Builds the SDK's background workers from their fully qualified class names and gives each one
 * the Application and the injected services it needs. There is a single injected instance.
 * WorkManagerInitializer stores it in WorkerFactoriesProvider under this class's qualified name.
 * RouterWorker looks it up with its WORKER_ID input and calls createWorker with its
 * WORKER_CLASS_NAME input. A name that matches no branch yields null, and RouterWorker turns that
 * into a failed result.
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
import cloud.priravo.sdk.location.GetLocation
import cloud.priravo.sdk.targetgroup.jobs.ReportTargetGroupEventsJob
import cloud.priravo.sdk.wifi.jobs.ScanWifiJob
import cloud.priravo.sdk.wifi.services.GetWifiScanResultsSynchronously
import cloud.priravo.sdk.wifi.services.HandleWifiScanResults
import cloud.priravo.sdkv3.SharedEntryPoint

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ProxiCloudWorkerFactory @Inject constructor(
    val sharedEntryPoint: SharedEntryPoint,
    private val getWifiScanResultsSynchronously: GetWifiScanResultsSynchronously,
    private val fcmManager: FcmManager,
    private val handleWifiScanResults: HandleWifiScanResults,
    private val getLocation : GetLocation
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // The cast throws ClassCastException when the given context is not an Application.
        // RouterWorker passes its own appContext here.
        val application = appContext as Application
        // Each branch needs the exact qualified name. For example,
        // "cloud.priravo.sdk.analytics.LoadLayoutJob" takes the first branch, but the simple name
        // "LoadLayoutJob" matches nothing and falls through to null.
        return when {
            workerClassName == LoadLayoutJob::class.qualifiedName -> {
                LoadLayoutJob(application, workerParameters, sharedEntryPoint)
            }
            // ScanWifiJob and ReportTargetGroupEventsJob take workerParameters before application,
            // unlike the other three jobs, so argument order differs by branch.
            workerClassName == ScanWifiJob::class.qualifiedName -> {
                ScanWifiJob(
                    workerParameters,
                    application,
                    getWifiScanResultsSynchronously,
                    handleWifiScanResults
                )
            }
            workerClassName == SendAnalyticsJob::class.qualifiedName -> {
                SendAnalyticsJob(application, workerParameters, sharedEntryPoint)
            }
            workerClassName == HandleFcmJob::class.qualifiedName -> {
                HandleFcmJob(application, workerParameters, fcmManager)
            }
            workerClassName == ReportTargetGroupEventsJob::class.qualifiedName -> {
                ReportTargetGroupEventsJob(workerParameters, application, sharedEntryPoint, getLocation)
            }
            else -> null
        }
    }
}
