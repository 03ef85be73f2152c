/*
 * Room access to stored geofences: observe them, add a batch in one insert, or empty the table.
 */
package cloud.priravo.sdk.loggerdatabase

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ObservedGeofenceDao {

    @Query("SELECT * FROM ObservedGeofence")
    fun getObservedGeofences() : LiveData<List<ObservedGeofence>>

    /**
     * Ids are generated, so repeated geofences become new rows rather than replacing old ones.
     */
    @Insert
    fun insert(geofences : List<ObservedGeofence>)

    @Query("DELETE FROM ObservedGeofence")
    fun deleteAll()
}
