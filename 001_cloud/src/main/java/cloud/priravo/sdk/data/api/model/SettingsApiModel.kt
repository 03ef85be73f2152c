/*
 * Holds SDK tuning values read from a flat JSON object whose keys are dotted names such as
 * "geofence.minUpdateTime". Moshi maps each key to its property, and any key missing from the JSON
 * takes the Kotlin default given here, so a partial or empty payload still gives a full settings
 * object.
 */
package cloud.priravo.sdk.data.api.model

import android.text.format.DateUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter is what honors the constructor defaults. Time defaults are built from
 * DateUtils milliseconds: the layout interval is 60,000 × 60 × 24 = 86,400,000 ms, one day,
 * matching the settings default of DAY_IN_MILLIS, and the Wi-Fi background wait is 1000 × 60 × 15
 * = 900,000 ms.
 */
@JsonClass(generateAdapter = true)
data class SettingsApiModel(

        @Json(name = "network.beaconLayoutUpdateInterval")
        val layoutUpdateInterval: Long = DateUtils.MINUTE_IN_MILLIS * 60 * 24,

        @Json(name = "location.geohashMaxAge")
        val geohashMaxAge: Long = DateUtils.MINUTE_IN_MILLIS,

        @Json(name = "location.geohashMinAccuracyRadius")
        val geohashMinAccuracyRadius: Int = 100,

        @Json(name = "geofence.minUpdateTime")
        val geofenceMinUpdateTime: Long = DateUtils.MINUTE_IN_MILLIS * 5,

        @Json(name = "geofence.minUpdateDistance")
        val geofenceMinUpdateDistance: Int = 500,

        @Json(name = "geofence.maxDeviceSpeed")
        val geofenceMaxDeviceSpeed: Int = 50,

        @Json(name = "geofence.notificationResponsiveness")
        val geofenceNotificationResponsiveness: Int = 5 * 1000,

        @Json(name = "network.historyUploadInterval")
        val historyUploadInterval: Long = DateUtils.MINUTE_IN_MILLIS * 30,

        @Json(name = "settings.updateTime")
        val settingsUpdateInterval: Long = DateUtils.DAY_IN_MILLIS,

        @Json(name = "network.beaconReportLevel")
        val beaconReportLevel: Int = 0,

        @Json(name = "network.wifireportlevel")
        val wifiReportLevel: Int = 0,

        @Json(name = "wifi.foreGroundWaitTime")
        val wifiForegroundWaitTime: Long = 1000 * 10,

        @Json(name = "wifi.backgroundWaitTime")
        val wifiBackgroundWaitTime: Long = 1000 * 60 * 15,

        @Json(name = "wifi.exitTimeout")
        val wifiExitTime: Long = 1_000_000,

        @Json(name = "wifi.batterylevel")
        val wifiBatteryLevel: Long = 15
)
