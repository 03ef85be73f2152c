package cloud.priravo.sdk.wifi.jobs

import android.app.Application
import androidx.work.WorkerParameters
import cloud.priravo.sdk.jobs.ProxiCloudJob
import cloud.priravo.sdk.wifi.services.GetWifiScanResultsSynchronously
import cloud.priravo.sdk.wifi.services.HandleWifiScanResults

/**
 * The periodic Wi-Fi job: scans, waits for the results and saves them with the location.
 */
internal class ScanWifiJob(
    workerParams: WorkerParameters,
    application: Application,
    private val getWifiScanResultsSynchronously: GetWifiScanResultsSynchronously,
    private val handleWifiScanResults: HandleWifiScanResults
) : ProxiCloudJob(application, workerParams) {

    override val tag: String = this::class.qualifiedName!!

    override suspend fun handleWork(): Result {
        handleWifiScanResults(getWifiScanResultsSynchronously())
        return Result.success()
    }
}
