/*
 * Converts a platform android.location.Location into the SDK Location model. Latitude, longitude,
 * accuracy and fix time are always copied, while altitude, speed and bearing are copied only
 * together with their accuracies.
 */
package cloud.priravo.sdk.utils

import android.os.Build

import cloud.priravo.sdkv3.model.Location

fun Location.Companion.fromAndroidLocation(location: android.location.Location): Location {

    var altitude: Double? = null
    var verticalAccuracy: Double? = null
    var speed: Double? = null
    var speedAccuracy: Double? = null
    var bearing: Double? = null
    var bearingAccuracy: Double? = null
    // The accuracy checks exist only from Android 8.0 (API 26), so on older devices all six
    // optional fields stay null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

        // Each value comes paired with its accuracy: a fix that has altitude but no vertical
        // accuracy yields null for both.
        if (location.hasAltitude() && location.hasVerticalAccuracy()) {
            altitude = location.altitude
            verticalAccuracy = location.verticalAccuracyMeters.toDouble()
        }

        if (location.hasSpeed() && location.hasSpeedAccuracy()) {
            speed = location.speed.toDouble()
            speedAccuracy = location.speedAccuracyMetersPerSecond.toDouble()
        }

        if (location.hasBearing() && location.hasBearingAccuracy()) {
            bearing = location.bearing.toDouble()
            bearingAccuracy = location.bearingAccuracyDegrees.toDouble()
        }

    }

    return Location(
        location.latitude,
        location.longitude,
        location.accuracy,
        location.time,
        altitude,
        verticalAccuracy,
        speed,
        speedAccuracy,
        bearing,
        bearingAccuracy
    )
}
