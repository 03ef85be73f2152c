/*
 * Applies new timing settings to background work. It reschedules the periodic settings-update and
 * history-upload jobs, which are addressed by fixed string names, with the given intervals. It
 * also restarts the periodic event reaction sync.
 */
package cloud.priravo.sdk.managers

import cloud.priravo.job.ProxiJobScheduler
import cloud.priravo.sdk.jobs.EventReactionsSyncWorkScheduler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class JobIntervalUpdateManager @Inject constructor(
    private val proxiJobScheduler: ProxiJobScheduler,
    private val eventReactionsSyncWorkScheduler: EventReactionsSyncWorkScheduler
) {

    fun updateSettings(settingsUpdateInterval: Long, historyUploadInterval: Long) {
        updateSettingsUpdateInterval(settingsUpdateInterval)
        updateLayoutUpdateInterval()
        updateHistoryUploadInterval(historyUploadInterval)
    }

    private fun updateSettingsUpdateInterval(settingsUpdateInterval: Long) {
        proxiJobScheduler.updatePeriodicAsync("UPDATE_SETTINGS_JOB", settingsUpdateInterval)
    }

    private fun updateLayoutUpdateInterval() {
        // No interval is passed for the event reaction sync; it is restarted with a true flag,
        // whatever the new settings are.
        eventReactionsSyncWorkScheduler.startPeriodicSync(true)
    }

    private fun updateHistoryUploadInterval(historyUploadInterval: Long) {
        proxiJobScheduler.updatePeriodicAsync("UPLOAD_HISTORY_JOB", historyUploadInterval)
    }
}
