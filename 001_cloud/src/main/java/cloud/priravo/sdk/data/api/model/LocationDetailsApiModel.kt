/*
 * Holds one location fix in the shape sent over the API, with Gson names fixed by @SerializedName,
 * and builds it from a stored database record.
 */
package cloud.priravo.sdk.data.api.model

import cloud.priravo.analytics.model.LocationDetailsDatabaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Latitude, longitude, horizontal accuracy and timestamp are required, while the six remaining
 * readings default to null when a fix lacks them.
 */
data class LocationDetailsApiModel(

    @SerializedName(value = "latitude")
    @Expose
    val latitude: Double,

    @SerializedName(value = "longitude")
    @Expose
    val longitude: Double,

    @SerializedName(value = "horizontalAccuracy")
    @Expose
    val horizontalAccuracy: Float,

    @SerializedName(value = "timestamp")
    @Expose
    val timestamp: Long,

    @SerializedName(value = "altitude")
    @Expose
    val altitude: Double? = null,

    @SerializedName(value = "verticalAccuracy")
    @Expose
    val verticalAccuracy: Float? = null,

    @SerializedName(value = "speed")
    @Expose
    val speed: Float? = null,

    @SerializedName(value = "speedAccuracy")
    @Expose
    val speedAccuracy: Float? = null,

    @SerializedName(value = "bearing")
    @Expose
    val bearing: Float? = null,

    @SerializedName(value = "bearingAccuracy")
    @Expose
    val bearingAccuracy: Float? = null
) {
    companion object {
        /**
         * Arguments are passed by position, so their order must match the constructor. The
         * record's accuracy becomes horizontalAccuracy, and a null optional reading such as
         * altitude or bearing stays null.
         */
        fun from(locationDetailsDatabaseModel: LocationDetailsDatabaseModel) = LocationDetailsApiModel(
            locationDetailsDatabaseModel.latitude,
            locationDetailsDatabaseModel.longitude,
            locationDetailsDatabaseModel.accuracy,
            locationDetailsDatabaseModel.timestamp,
            locationDetailsDatabaseModel.altitude,
            locationDetailsDatabaseModel.verticalAccuracy,
            locationDetailsDatabaseModel.speed,
            locationDetailsDatabaseModel.speedAccuracy,
            locationDetailsDatabaseModel.bearing,
            locationDetailsDatabaseModel.bearingAccuracy
        )
    }
}
