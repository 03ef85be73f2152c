/*
 * Room database holding GeofenceTest rows, which gives out their DAO and can remove its own file
 * under a fixed name.
 */
package cloud.priravo.sdk.test

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [GeofenceTest::class], version = 1, exportSchema = false)
abstract class AnalyticsDatabase : RoomDatabase() {

    /**
     * Returns false instead of throwing when deletion fails.
     */
    @Synchronized
    fun deleteDatabase(context: Context): Boolean = try {
        context.deleteDatabase(DATABASE_NAME)
    } catch (e: Exception) {
        false
    }


     abstract fun geofenceTestDao(): GeofenceTestDao

    companion object {
        const val DATABASE_NAME = "cloud_priravo_analytics_db_v2"
    }
}
