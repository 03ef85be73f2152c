/*
 * Persists scanner events and returns them in capped batches for upload. Each saved scan is
 * stamped with the lifecycle state and location permission level current at save time. Its
 * optional location is converted and inserted with it in a single DAO call. Removal drops the
 * given scans and any locations no longer referenced.
 */
package cloud.priravo.sdk.data.repository

import cloud.priravo.analytics.dao.BeaconScanDao
import cloud.priravo.analytics.model.LocationDetailsDatabaseModel
import cloud.priravo.analytics.model.ScanEventDatabaseModel
import cloud.priravo.analytics.model.ScanEventWithLocationDatabaseModel
import cloud.priravo.sdk.internal.test.LifecycleStateProvider
import cloud.priravo.sdk.scanner.ScanEvent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ScanEventRepository @Inject constructor(
    private val scanEventDao: BeaconScanDao,
    private val currentPermissionLevelProvider: CurrentLocationPermissionLevelProvider,
    private val lifecycleStateProvider: LifecycleStateProvider
) {
    fun saveScanEvent(event: ScanEvent) {
        // Both extra values come from the providers at the moment of saving, so a delayed save
        // records the later state.
        val scanEventDatabaseModel =
            ScanEventDatabaseModel.from(
                event,
                lifecycleState = lifecycleStateProvider.lifecycleState,
                currentLocationPermissionLevel = currentPermissionLevelProvider.getLocationPermissionLevel()
            )
        val locationDetails = event.locationDetails
        // When the scan has no location, null is passed on and the scan is stored alone.
        val locationDetailsDatabaseModel =
            locationDetails?.let { LocationDetailsDatabaseModel.from(it) }

        scanEventDao.insertScanEventWithLocation(
            scanEventDatabaseModel,
            locationDetailsDatabaseModel
        )
    }

    fun fetch(maxUploadSize: Int) = scanEventDao.fetch(maxUploadSize)

    /**
     * Maps each pair to its scan part, leaving the DAO to delete locations that no remaining row
     * uses.
     */
    fun remove(scans: List<ScanEventWithLocationDatabaseModel>) =
        scanEventDao.deleteScansAndOrphanedLocations(scans.map { it.scanEvent })
}
