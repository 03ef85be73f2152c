package io.melreto.sdk.detection.geofencing.model

/**
 * Holds only these Location fields; each defaults to zero until set.
 */
internal data class LocationMapper(
    var speed: Float = 0f,
    var horizontalAccuracy: Float = 0f,
    var lng: Double = 0.0,
    var lat: Double = 0.0,
    var timestamp: Long = 0
)
