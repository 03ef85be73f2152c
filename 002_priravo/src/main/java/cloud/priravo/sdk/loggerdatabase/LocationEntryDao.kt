/*
 * Room queries over stored location fixes, newest first by time; getAll is observed, and the
 * others run synchronously.
 */
package cloud.priravo.sdk.loggerdatabase

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface LocationEntryDao {
    @Query("SELECT * FROM LocationEntry ORDER BY time DESC")
    fun getAll() : LiveData<List<LocationEntry>>

    @Insert
    fun insert(locationEntry : LocationEntry)

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM LocationEntry ORDER BY time DESC LIMIT 1")
    fun getLast() : LocationEntry?
}
