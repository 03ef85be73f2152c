/*
 * Turns a CustomEvent into a scan-event database row tagged with LocationHelper's current geohash.
 * The row is persisted on the IO dispatcher, and the caller stays suspended until the write
 * finishes.
 */
package cloud.priravo.sdk.data.repository

import cloud.priravo.analytics.dao.BeaconScanDao
import cloud.priravo.analytics.model.ScanEventDatabaseModel
import cloud.priravo.sdk.domain.model.CustomEvent
import cloud.priravo.sdk.location.LocationHelper
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class CustomEventRepository @Inject constructor(
    private val beaconScanDao: BeaconScanDao,
    private val locationHelper: LocationHelper
) {
    suspend fun saveCustomEvent(customEvent: CustomEvent) {
        withContext(Dispatchers.IO) {
            beaconScanDao.persist(ScanEventDatabaseModel.from(customEvent, locationHelper.geohash))
        }
    }
}
