/*
 * Records geofence transitions, location updates and geofence registrations in the local logger
 * database. Each call writes one LoggerEntity row, and transitions and location updates also write
 * one LocationEntry row. Every method suspends and looks the database up from the application for
 * each insert, so callers must run inside a coroutine.
 */
package cloud.priravo.sdk.logging

import android.app.Application
import android.location.Location
import cloud.priravo.sdk.loggerdatabase.LocationEntry
import cloud.priravo.sdk.loggerdatabase.LoggerDatabase
import cloud.priravo.sdk.loggerdatabase.LoggerEntity
import cloud.priravo.sdk.test.GeofenceTest

internal object TestLogger {

    /**
     * A true transition is logged as an entry and false as an exit. Coordinates come from the
     * parameters, but time and accuracy come from location.
     */
    suspend fun logGeofence(
        application: Application,
        transition: Boolean,
        latitude: Double,
        longitude: Double,
        location: Location
    ) {
        if (transition) {
            LoggerDatabase.getDatabase(application).loggerDao()
                .insert(
                    LoggerEntity("Entered Geofences at", location.time, latitude, longitude, transition)
                )
        } else {
            LoggerDatabase.getDatabase(application).loggerDao()
                .insert(
                    LoggerEntity("Exited Geofences at", location.time, latitude, longitude, transition)
                )
        }
        // This row gets 0 in its fifth argument, while logLocationUpdate passes 1, so geofence
        // rows differ from update rows in that field.
        LoggerDatabase.getDatabase(application).locationEntryDao()
            .insert(
                LocationEntry(latitude, longitude, location.accuracy.toDouble(), location.time, 0, transition)
            )
    }

    suspend fun logLocationUpdate(
        application: Application,
        location: Location
    ) {
        val geofenceEntryList = ArrayList<GeofenceTest>()
        LoggerDatabase.getDatabase(application).loggerDao()
            .insert(
                LoggerEntity("LOCATION_UPDATE", location.time, location.latitude, location.longitude, null)
            )
        geofenceEntryList += GeofenceTest(
            "",
            location.time,
            "LOCATION_UPDATE",
            location.latitude,
            location.longitude,
            0.0f,
            location.latitude,
            location.longitude,
            location.accuracy.toDouble()
        )
        // Unlike geofence rows, this one carries 1 and a null transition, with coordinates taken
        // from location itself.
        LoggerDatabase.getDatabase(application).locationEntryDao()
            .insert(
                LocationEntry(location.latitude, location.longitude, location.accuracy.toDouble(), location.time, 1, null)
            )
    }

    /**
     * Writes only a LoggerEntity, with no LocationEntry and a null transition.
     */
    suspend fun logStartMonitoringGeofences(
        application: Application,
        location: Location
    ) {
        LoggerDatabase.getDatabase(application).loggerDao()
            .insert(
                LoggerEntity("Registered new geofences", location.time, location.latitude, location.longitude, null)
            )
    }


}
