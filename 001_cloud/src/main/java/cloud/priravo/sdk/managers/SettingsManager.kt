/*
 * Downloads settings from the API and saves them only when the response is fresh and its revision
 * is newer than the stored one, then passes the new update intervals to the job interval manager.
 * The public read properties all go through the repository's current Settings, so they reflect the
 * last saved response. Every dependency is Lazy, so each one is created on its first get().
 */
package cloud.priravo.sdk.managers

import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.data.api.ApiService
import cloud.priravo.sdk.data.api.model.ApiResult
import cloud.priravo.sdk.data.api.model.SettingsResponse
import cloud.priravo.sdk.data.repository.SettingsRepository
import cloud.priravo.sdk.domain.model.GeofenceSettings
import cloud.priravo.sdk.domain.model.IntervalUpdateSettings
import cloud.priravo.sdk.domain.model.LocationSettings
import cloud.priravo.sdk.domain.model.Settings
import cloud.priravo.sdk.domain.model.WifiSettings
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsManager @Inject constructor(
        private val apiService: Lazy<ApiService>,
        private val settingsRepository: Lazy<SettingsRepository>,
        private val jobIntervalUpdateManager: Lazy<JobIntervalUpdateManager>,
) {

    /**
     * A failed download is only logged. Stored settings stay unchanged, and no HTTP or IO error
     * reaches the caller.
     */
    suspend fun updateSettings() {
        when (val result = apiService.get().getSettings()) {
            is ApiResult.Success -> handleSuccess(result.data, result.isFresh)
            is ApiResult.HttpError -> Logger.log.logError("Failed settings download: ${result.code}")
            is ApiResult.IOError -> Logger.log.logError("Failed settings download", result.throwable)
        }
    }

    private fun handleSuccess(data: SettingsResponse, isFresh: Boolean) {
        // A response that is not fresh carries no new data to compare, so the method returns
        // before the revision check.
        if (!isFresh) {
            Logger.log.debug("Settings not modified")
            return
        }

        if (shouldUpdateSettings(data.revision)) {
            settingsRepository.get().saveSettings(data)
            // Job intervals are updated only after the save, and only when the revision check
            // passed.
            updateJobIntervals(data)
        } else Logger.log.debug("Settings skipped (revision ${data.revision} <= current)")
    }

    val wifiSettings: WifiSettings
        get() = settings.wifiSettings
    val intervalUpdateSettings: IntervalUpdateSettings
        get() = settings.intervalUpdateModel
    val geoFenceSettings: GeofenceSettings
        get() = settings.geoSettingsModel
    val locationSettings: LocationSettings
        get() = settings.locationSettings
    val reportLevel: Int
        get() = settings.beaconReportLevel

    /**
     * This value is fetched from the repository on every access. Nothing is cached in this class.
     */
    private val settings: Settings
        get() = settingsRepository.get().settings

    /**
     * The comparison is strict. With a stored revision of 5, revision 6 is applied, while 5 or 4
     * is skipped.
     */
    private fun shouldUpdateSettings(newRevision: Long) = newRevision > settingsRepository.get().currentSettingsRevision()

    private fun updateJobIntervals(data: SettingsResponse) {
        val settings = data.settings

        jobIntervalUpdateManager.get().updateSettings(settingsUpdateInterval = settings.settingsUpdateInterval, historyUploadInterval = settings.historyUploadInterval)
    }
}
