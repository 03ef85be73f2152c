/*
 * Maps a job tag string to a new job instance, logging and returning null for unknown tags.
 */
package cloud.priravo.job

import cloud.priravo.job.jobs.UpdateSettingsJob
import cloud.priravo.job.jobs.UploadHistoryJob
import cloud.priravo.sdk.Logger

internal object ProxiJobCreator {

    /**
     * Each call builds a fresh instance, so jobs hold no state between runs.
     */
    fun getJob(tag: String): ProxiJob? {
        return when (tag) {
            UpdateSettingsJob.TAG -> UpdateSettingsJob()
            "UPLOAD_HISTORY_JOB" -> UploadHistoryJob()
            else -> {
                Logger.log.logError("No job found for tag $tag")
                null
            }
        }
    }
}
