/*
 * Turns a geofence ID string into a GeofenceData value: characters 0–7 are decoded as a geohash,
 * which gives the stored hash and coordinates, and characters 8–13 are read as a positive radius.
 * The ID is checked with TriggerTypeParser before either part is read, and each rejection reaches
 * the caller as IllegalArgumentException.
 */
package cloud.priravo.sdk.geo

import ch.hsr.geohash.GeoHash
import cloud.priravo.sdk.internal.TriggerType
import cloud.priravo.sdk.internal.TriggerTypeParser

data class GeofenceData(
    val geofenceId: String,
    val geohash: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Int
) {
    companion object {
        private const val GEOHASH_PART_LENGTH = 8
        /**
         * RADIUS_PART_END is exclusive, so the radius is the six characters at indices 8–13,
         * directly after the geohash.
         */
        private const val RADIUS_PART_START = 8
        private const val RADIUS_PART_END = 14

        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun parse(geofenceId: String): GeofenceData {
            validateWithParser(geofenceId)

            val radius = parseRadius(geofenceId)
            val hash = parseGeoHash(geofenceId)

            return GeofenceData(
                geofenceId = geofenceId,
                geohash = hash.toBase32(),
                latitude = hash.point.latitude,
                longitude = hash.point.longitude,
                radius = radius
            )
        }

        private fun validateWithParser(id: String) {
            if (TriggerTypeParser.getType(id) != TriggerType.GEOFENCE) {
                throw IllegalArgumentException("GeofenceData, Invalid geofence ID format: $id")
            }
        }

        private fun parseRadius(id: String): Int {
            val radiusString = id.substring(RADIUS_PART_START, RADIUS_PART_END)
            // A field such as "000150" yields 150. Non-digits raise NumberFormatException, which
            // is a subclass of IllegalArgumentException.
            val radius = radiusString.toInt()

            if (radius <= 0) {
                throw IllegalArgumentException("GeofenceData, Geofence radius can't be 0 or negative")
            }

            return radius
        }

        private fun parseGeoHash(id: String): GeoHash = try {
            val geohash = id.substring(0, GEOHASH_PART_LENGTH)
            GeoHash.fromGeohashString(geohash)!!
        } catch (e: Exception) {
            // Any failure, including a null result reaching the !!, is rewrapped so that callers
            // handle only IllegalArgumentException.
            throw IllegalArgumentException("GeofenceData, Invalid geofence: $id", e)
        }
    }
}
