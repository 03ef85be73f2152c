/*
 * Reads every GeofenceTest row and inserts batches, with IGNORE skipping any row whose primary key
 * already exists.
 */
package cloud.priravo.sdk.test

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface GeofenceTestDao {
    @Query("SELECT * FROM GeofenceTest")
    fun fetch(): List<GeofenceTest>?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun persist(geofenceTests: Collection<GeofenceTest>)
}
