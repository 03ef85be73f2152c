package cloud.priravo.sdk.test

import cloud.priravo.sdkv3.utils.GenerateGeofences.Point
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sqrt

object GenerateGeofences3 {
    /**
     * Builds 144 points, 12 rows of 12, with every odd row shifted sideways.
     */
    operator fun invoke(): MutableList<Point> {
        // Define the radius of each circle in meters
        val r = 150.0

        // Calculate the distance between the centers of the circles in meters
        val d = r / 2.5 * sqrt(3.0)

// Define the reference latitude and longitude
        val lat0 = 52.419567
        val lon0 = 16.901409

        // Define the conversion factors from degrees to meters
        val metersPerDegLat = 2 * PI * 6371000 / 360
        val metersPerDegLon = 2 * PI * 6371000 * cos(Math.toRadians(lat0)) / 360

// Calculate the number of circles in each row and column, and the total number of circles
        val numRows = 12
        val numCols = 12
        val numCircles = numRows * numCols

// Define an array to store the latitudes and longitudes of the circle centers
        val circleCenters = mutableListOf<Point>()
        var lat = lat0
        var lon = lon0
// Add the circle centers to the array
        var i = 0
        while (i < numRows) {
            // Rows start at lat0. For i = 1: lat0 + 103.92 / 111195 ≈ lat0 + 0.000935°.
            lat = lat0 + i * d / metersPerDegLat
            var j = 0
            while (j < numCols) {
                // Columns are 3·d ≈ 311.8 m apart, and odd rows shift by half of that, 1.5·d ≈
                // 155.9 m.
                lon = lon0 + j * 3 * d / metersPerDegLon
                if (i % 2 == 1) {
                    // Shift every other row by half a circle width
                    lon += 1.5 * d / metersPerDegLon
                }
                circleCenters.add(Point(lat, lon))
                j++
            }
            i++
        }
        return circleCenters
    }
}
