/*
 * Validation helpers for Location values, applied by the geohash provider before a fix is used.
 */
package cloud.priravo.sdk.location

import android.location.Location
import cloud.priravo.sdk.domain.model.LocationSettings
import kotlin.jvm.JvmStatic
import kotlin.math.abs

internal object LocationUtils {
    @JvmStatic
    fun isLatLngWithinBounds(location: Location): Boolean {
        return abs(location.latitude) <= 90.0 && abs(location.longitude) <= 180.0
    }

    @JvmStatic
    fun isLocationFreshAndAccurate(location: Location, locationSettings: LocationSettings): Boolean {
        // Both limits are inclusive: accuracy at most geohashMinAccuracyRadius and age at most
        // geohashMaxAge milliseconds, then coordinates must be in range.
        if (location.accuracy <= locationSettings.geohashMinAccuracyRadius) {
            if (System.currentTimeMillis() - location.time <= locationSettings.geohashMaxAge) {
                return isLatLngWithinBounds(location)
            }
        }
        return false
    }
}
