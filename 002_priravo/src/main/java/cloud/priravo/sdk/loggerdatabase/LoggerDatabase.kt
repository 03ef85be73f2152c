package cloud.priravo.sdk.loggerdatabase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Raising the version without a migration erases all stored logs, geofences and locations.
 */
@Database(entities = [LoggerEntity::class, ObservedGeofence::class, LocationEntry::class], version = 2, exportSchema = false)
abstract class LoggerDatabase : RoomDatabase(){

    abstract fun loggerDao() : LoggerDao

    abstract fun observedGeofenceDao() : ObservedGeofenceDao

    abstract fun locationEntryDao() : LocationEntryDao

    companion object{
        @Volatile
        private var INSTANCE : LoggerDatabase? = null
        fun getDatabase(context: Context): LoggerDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    // Checked again under the lock, so only the first caller builds it. Queries are
                    // allowed on the main thread, and a schema version change drops and recreates
                    // every table.
                    INSTANCE = INSTANCE ?: Room.databaseBuilder(
                        context,
                        LoggerDatabase::class.java,
                        "TestLogger"
                    )
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            return INSTANCE!!
        }

    }
}
