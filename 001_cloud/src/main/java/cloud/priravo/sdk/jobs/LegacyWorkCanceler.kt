package cloud.priravo.sdk.jobs

import androidx.work.WorkManager

/**
 * A maintenance utility that clears obsolete [WorkManager] tasks, identified by their tags,
 * from the device's scheduler.
 */
internal class LegacyWorkCanceler(
    private val workManager: WorkManager
) {

    /**
     * Each entry must match a WorkManager tag exactly; a tag that differs in any character cancels
     * nothing.
     */
    private val legacyWorkTags = arrayOf(
        "cloud.priravo.sdk.analytics.LoadLayoutJob",
        "cloud.priravo.sdk.wifi.jobs.ScanWifiJob",
        "cloud.priravo.sdk.analytics.SendAnalyticsJob",
        "cloud.priravo.sdk.firebase.jobs.HandleFcmJob",
        "cloud.priravo.sdk.targetgroup.jobs.ReportTargetGroupEventsJob"
    )

    /**
     * Iterates through the known list of legacy tags and purges them from the [WorkManager].
     */
    fun cancelLegacyWorks() {
        // Tags with no matching work leave nothing to cancel, so this can run on every start.
        legacyWorkTags.forEach { tag ->
            workManager.cancelAllWorkByTag(tag)
        }
    }
}
