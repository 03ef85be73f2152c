/*
 * Picks the 100 grid points nearest a given position. invoke scans a 200 by 200 latitude/longitude
 * grid, measures each point's haversine distance in metres, sorts the distances and returns the
 * matching points from nearest outward.
 */
package cloud.priravo.sdk.test

import cloud.priravo.sdkv3.utils.GenerateGeofences.Point
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object GenerateGeofences2 {
    class CircleGenerator(val referencePoint : Point) {
        private fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val R = 6371000 // metres
            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat/2) * sin(dLat/2) +
                    cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                    sin(dLon/2) * sin(dLon/2)
            val c = 2 * atan2(sqrt(a), sqrt(1-a))
            return R * c
        }
        operator fun invoke(lat: Double, lon: Double): MutableList<Point> {
            // Keyed by distance, so two grid points at exactly the same distance share one entry
            // and only the last one scanned is kept.
            val distances = HashMap<Double, Point>()
            val steps = 200
            for (i in 0 until steps) {
                // Latitudes run from -90 to 89.1 in 0.9-degree steps, and longitudes from -180 to
                // 178.2 in 1.8-degree steps.
                val exampleLat = -90 + i * 180.0 / steps
                for (j in 0 until steps) {
                    val exampleLon = -180 + j * 360.0 / steps
                    val circle = Point(exampleLat, exampleLon)
                        distances[calculateDistance(lat, lon, exampleLat, exampleLon)] = circle
                }
            }
            val distanceList = distances.keys.sorted()

            val nearestCircles = mutableListOf<Point>()
            for (i in 0 until  100) {
                // The !! holds because every sorted key was taken from this same map.
                nearestCircles.add(distances[distanceList[i]]!!)
            }
            return nearestCircles
        }
    }
        }
