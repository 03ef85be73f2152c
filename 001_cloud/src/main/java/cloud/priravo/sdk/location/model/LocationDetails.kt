package cloud.priravo.sdk.location.model

import android.location.Location
import android.os.Build
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi resolves this type to LocationDetailsJsonAdapter, whose names, types and defaults must
 * track these parameters.
 */
@JsonClass(generateAdapter = true)
internal data class LocationDetails(
        /**
         * Latitude, in degrees.
         */
        @Json(name = "latitude")
        val latitude: Double,

        /**
         * Longitude, in degrees.
         */
        @Json(name = "longitude")
        val longitude: Double,

        /**
         * Estimated horizontal accuracy of this location, radial, in
         * meters.
         */
        @Json(name = "accuracy")
        val accuracy: Float,

        /**
         * The time at which this location was determined.
         */
        @Json(name = "timestamp")
        val timestamp: Long,

        /**
         * Altitude, in meters above the WGS 84 reference ellipsoid.
         */
        @Json(name = "altitude")
        val altitude: Double? = null,

        /**
         * Estimated vertical accuracy of this location, in meters.
         */
        @Json(name = "verticalAccuracy")
        val verticalAccuracy: Float? = null,

        /**
         * Speed if available, in meters per second over ground.
         */
        @Json(name = "speed")
        val speed: Float? = null,

        /**
         * Estimated speed accuracy of this location, in meters per
         * second.
         */
        @Json(name = "speedAccuracy")
        val speedAccuracy: Float? = null,

        /**
         * Bearing, in degrees.
         */
        @Json(name = "bearing")
        val bearing: Float? = null,

        /**
         * Estimated bearing accuracy of this location, in degrees.
         */
        @Json(name = "bearingAccuracy")
        val bearingAccuracy: Float? = null
) {
    companion object {
        /**
         * Optional fields are filled only on API 26 and later, where the accuracy getters exist;
         * on older devices all six stay null even when the fix has altitude, speed or bearing.
         */
        fun from(location: Location): LocationDetails {
            var altitude: Double? = null
            var verticalAccuracy: Float? = null
            var speed: Float? = null
            var speedAccuracy: Float? = null
            var bearing: Float? = null
            var bearingAccuracy: Float? = null

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A value is kept only together with its accuracy, so each pair is either both set
                // or both null; altitude without vertical accuracy is dropped.
                if (location.hasAltitude() && location.hasVerticalAccuracy()) {
                    altitude = location.altitude
                    verticalAccuracy = location.verticalAccuracyMeters
                }
                if (location.hasSpeed() && location.hasSpeedAccuracy()) {
                    speed = location.speed
                    speedAccuracy = location.speedAccuracyMetersPerSecond
                }
                if (location.hasBearing() && location.hasBearingAccuracy()) {
                    bearing = location.bearing
                    bearingAccuracy = location.bearingAccuracyDegrees
                }
            }

            // accuracy and timestamp are always copied; accuracy reads 0 when the fix has none,
            // and Location.time is UTC milliseconds since the epoch.
            return LocationDetails(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    accuracy = location.accuracy,
                    timestamp = location.time,
                    altitude = altitude,
                    verticalAccuracy = verticalAccuracy,
                    speed = speed,
                    speedAccuracy = speedAccuracy,
                    bearing = bearing,
                    bearingAccuracy = bearingAccuracy
            )
        }
    }
}
