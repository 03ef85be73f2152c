/*
 * JobService that receives scheduled jobs and runs them by tag. It reads the "TAG" and "DATA"
 * extras, looks up the job through ProxiJobCreator and runs it on ProxiExecutors.mainExecutor. It
 * then reports completion to the system.
 */
package cloud.priravo.job.v23

import android.app.job.JobParameters
import android.app.job.JobService
import cloud.priravo.ProxiCloudSdk
import cloud.priravo.job.ProxiJobCreator
import cloud.priravo.sdk.Logger
import cloud.priravo.utils.ProcessUtils
import cloud.priravo.utils.ProxiExecutors

internal class ProxiJobV23Service : JobService() {

    override fun onCreate() {
        super.onCreate()

        // Initialises the SDK before any job runs, since jobs pull dependencies from its
        // component.
        ProxiCloudSdk.init(applicationContext)
    }

    override fun onStartJob(params: JobParameters): Boolean {
        val bundle = params.extras
        // Outside the main process, returning false tells the system this job is already done.
        if (!ProcessUtils.isMainProcess(applicationContext)) {
            return false
        }

        val jobTag = bundle.getString("TAG")
        val data = bundle.getString("DATA")
        if (jobTag != null) {
            executeJob(jobTag, data, params)
            // Returning true means work continues asynchronously, so jobFinished must be called
            // later.
            return true
        }

        return false
    }

    private fun executeJob(jobTag: String, dataJson: String?, params: JobParameters) {
        Logger.log.verbose("ProxiJobV23Service, executing job tag: $jobTag, data: $dataJson")

        ProxiExecutors.mainExecutor.execute {
            val job = ProxiJobCreator.getJob(jobTag)
            job?.performWork(dataJson)

            // Called even when the tag is unknown, and false asks for no reschedule.
            jobFinished(params, false)
        }
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Logger.log.verbose("ProxiJobV23Service, stopping job: id: {${params.jobId} with tag: ${params.extras.getString("TAG")}")
        // false means an interrupted job is not rescheduled.
        return false
    }
}
