package cloud.priravo.sdkv3.utils

/**
 * Test geofence layouts; GenerateGeofences2 and GenerateGeofences3 build grids of these points.
 */
object GenerateGeofences {
    /** A geofence centre, in degrees. */
    data class Point(val latitude: Double, val longitude: Double)
}
