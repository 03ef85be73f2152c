/*
 * Room access to log rows: insert one, or observe all of them as LiveData that re-emits after
 * table changes.
 */
package cloud.priravo.sdk.loggerdatabase

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface LoggerDao {

    @Query("SELECT * FROM LoggerEntity")
    fun getLogs() : LiveData<List<LoggerEntity>>

    @Insert
    fun insert(log : LoggerEntity)

}
