/*
 * Moshi-serializable snapshot of a Location keeping only provider, latitude and longitude, so a
 * round trip through toLocation drops time, accuracy and every other field.
 */
package cloud.priravo.sdk.location

import android.location.Location
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class StoredLocation(
    val provider: String,
    val latitude: Double,
    val longitude: Double
) {
    fun toLocation(): Location {
        return Location(provider).also {
            it.latitude = latitude
            it.longitude = longitude
        }
    }

    companion object {
        fun fromLocation(location: Location): StoredLocation {
            return StoredLocation(
                provider = location.provider ?: "unknown",
                latitude = location.latitude,
                longitude = location.longitude
            )
        }
    }
}
