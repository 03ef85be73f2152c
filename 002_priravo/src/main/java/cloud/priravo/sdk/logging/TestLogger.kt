/*
 * Suspending helpers that record location events in the local logger database. Each call fetches
 * the database from the application and inserts rows through its DAOs, so callers must run them
 * inside a coroutine.
 */
package cloud.priravo.sdk.logging

import android.app.Application
import android.location.Location

import cloud.priravo.sdk.loggerdatabase.LocationEntry
import cloud.priravo.sdk.loggerdatabase.LoggerDatabase
import cloud.priravo.sdk.loggerdatabase.LoggerEntity

object TestLogger {

    suspend fun logLocationUpdate(application: Application, location: Location) {
        // Stores a generic log row labelled LOCATION_UPDATE with the fix's time and coordinates.
        LoggerDatabase.getDatabase(application)
            .loggerDao()
            .insert(
                LoggerEntity(
                    "LOCATION_UPDATE",
                    location.time,
                    location.latitude,
                    location.longitude,
                    null
                )
            )

        // A second, separate insert also saves the fix with its accuracy widened from Float to
        // Double. The writes run one after the other, so a failure here leaves the first row
        // stored.
        LoggerDatabase.getDatabase(application)
            .locationEntryDao()
            .insert(
                LocationEntry(
                    location.latitude,
                    location.longitude,
                    location.accuracy.toDouble(),
                    location.time,
                    1,
                    null
                )
            )
    }

    /**
     * Writes only the generic log row, using the location's time and coordinates.
     */
    suspend fun logStartMonitoringGeofences(application: Application, location: Location) {
        LoggerDatabase.getDatabase(application)
            .loggerDao()
            .insert(
                LoggerEntity(
                    "Registered new geofences",
                    location.time,
                    location.latitude,
                    location.longitude,
                    null
                )
            )
    }
}
