package cloud.priravo.sdk.location

import android.location.Location
import ch.hsr.geohash.GeoHash
import cloud.priravo.sdk.location.model.LocationDetails

internal class GeoHashLocation {

    lateinit var geohash: String

    private companion object {
        /**
         *  Accuracy limits in metres; index i maps to a geohash of (size - i) characters.
         */
        val precision = floatArrayOf(19f, 76f, 610f, 2400f, 20000f, 78000f, 630000f, 2500000f, 5000000f)

    }

    constructor(location: Location) {
        createGeohash(location.latitude, location.longitude, location.accuracy)
    }

    constructor(locationDetails: LocationDetails) {
        createGeohash(locationDetails.latitude, locationDetails.longitude, locationDetails.accuracy)
    }

    private fun createGeohash(latitude: Double, longitude: Double, accuracy: Float) {
        // Limits ascend, so the first one the accuracy fits gives the longest hash: 50 m fails 19,
        // fits 76 at i=1, so 9-1 = 8 characters.
        for (i in precision.indices) {
            if (accuracy <= precision[i]) {
                this.geohash = GeoHash.geoHashStringWithCharacterPrecision(
                    latitude, longitude, precision.size - i)
                return
            }
        }

        // Accuracy is too low to even use with geohash
        geohash = GeoHash.geoHashStringWithCharacterPrecision(latitude, longitude, 1)
    }
}
