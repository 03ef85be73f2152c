/*
 * Copies speed, accuracy, coordinates and fix time between an Android Location and a plain mutable
 * data holder, in both directions.
 */
package io.melreto.sdk.detection.geofencing.model

import android.location.Location

internal data class LocationMapper(
    var speed: Float = 0f,
    var horizontalAccuracy: Float = 0f,
    var lng: Double = 0.0,
    var lat: Double = 0.0,
    var timestamp: Long = 0
)

internal fun Location.toLocationMapper(): LocationMapper = LocationMapper().apply {
    speed = this@toLocationMapper.speed
    horizontalAccuracy = this@toLocationMapper.accuracy
    lng = this@toLocationMapper.longitude
    lat = this@toLocationMapper.latitude
    timestamp = this@toLocationMapper.time
}

/**
 * The receiver is ignored and every value comes from the argument, so a toLocation b builds a
 * Location from b.
 */
internal infix fun LocationMapper.toLocation(locationMapper: LocationMapper) = Location("").apply {
    speed = locationMapper.speed
    accuracy = locationMapper.horizontalAccuracy
    longitude = locationMapper.lng
    latitude = locationMapper.lat
    time = locationMapper.timestamp
}
