/*
 * Converts a settings model received from the API into domain settings; the default constructor
 * gives every group its own defaults. `from` replaces any negative interval or threshold with a
 * fixed fallback, caps the battery level at 100, and clamps both report levels to 0..2.
 */
package cloud.priravo.sdk.domain.model

import cloud.priravo.sdk.data.api.model.SettingsApiModel

/**
 * `beaconReportLevel` defaults to 0, the low end of the 0..2 range that `from` enforces.
 */
data class Settings(
    val intervalUpdateModel: IntervalUpdateSettings = IntervalUpdateSettings(),
    val locationSettings: LocationSettings = LocationSettings(),
    val geoSettingsModel: GeofenceSettings = GeofenceSettings(),
    val wifiSettings: WifiSettings = WifiSettings(),
    val beaconReportLevel: Int = 0
) {

    /**
     * The helpers are private, so this minimum rule applies only inside `from`.
     */
    companion object {
        // Values below the minimum are replaced by the given default
        private fun Long.ensureMinimum(default: Long, minValue: Long = 0L) = if (this >= minValue) this else default

        /**
         * This is the Int form of the same check, and the test is inclusive. For example, a
         * `geofenceMinUpdateDistance` of -1 becomes 500, while 0 is kept.
         */
        private fun Int.ensureMinimum(default: Int, minValue: Int = 0) = if (this >= minValue) this else default

        /**
         * Every call passes only a default, so `minValue` stays 0 throughout. A `wifiBatteryLevel`
         * of -3 becomes 15 and 150 becomes 100. Report levels are clamped rather than defaulted,
         * so -1 becomes 0 and 5 becomes 2.
         */
        fun from(settings: SettingsApiModel) = Settings(
            intervalUpdateModel = IntervalUpdateSettings(
                layoutUpdateInterval = settings.layoutUpdateInterval.ensureMinimum(86400000L),
                historyUploadInterval = settings.historyUploadInterval.ensureMinimum(1800000L),
                settingsUpdateInterval = settings.settingsUpdateInterval.ensureMinimum(86400000L)
            ),
            locationSettings = LocationSettings(
                geohashMaxAge = settings.geohashMaxAge.ensureMinimum(60000L),
                geohashMinAccuracyRadius = settings.geohashMinAccuracyRadius.ensureMinimum(100)
            ),
            geoSettingsModel = GeofenceSettings(
                geofenceMinUpdateTime = settings.geofenceMinUpdateTime.ensureMinimum(300000L),
                geofenceMinUpdateDistance = settings.geofenceMinUpdateDistance.ensureMinimum(500),
                geofenceMaxDeviceSpeed = settings.geofenceMaxDeviceSpeed.ensureMinimum(50),
                geofenceNotificationResponsiveness = settings.geofenceNotificationResponsiveness.ensureMinimum(5000)
            ),
            wifiSettings = WifiSettings(
                wifiForegroundWaitTime = settings.wifiForegroundWaitTime.ensureMinimum(10000L),
                wifiBackgroundWaitTime = settings.wifiBackgroundWaitTime.ensureMinimum(900000L),
                wifiExitTime = settings.wifiExitTime.ensureMinimum(1000000L),
                wifiBatteryLevel = settings.wifiBatteryLevel.ensureMinimum(15L).coerceAtMost(100L),
                wifiReportLevel = settings.wifiReportLevel.coerceIn(0..2)
            ),
            beaconReportLevel = settings.beaconReportLevel.coerceIn(0..2)
        )
    }
}
