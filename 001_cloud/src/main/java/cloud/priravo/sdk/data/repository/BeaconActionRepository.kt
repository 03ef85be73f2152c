/*
 * Stores beacon events and hands them back in batches for upload. Saving tags each event with the
 * current lifecycle state and location permission level, converts any attached location, and
 * inserts both through one DAO call. Removal deletes the given actions along with locations left
 * unreferenced.
 */
package cloud.priravo.sdk.data.repository

import cloud.priravo.analytics.dao.BeaconActionDao
import cloud.priravo.analytics.model.BeaconAction
import cloud.priravo.analytics.model.BeaconActionWithLocationDatabaseModel
import cloud.priravo.analytics.model.LocationDetailsDatabaseModel
import cloud.priravo.sdk.internal.test.LifecycleStateProvider
import cloud.priravo.sdk.resolver.BeaconEvent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class BeaconActionRepository @Inject constructor(
    private val beaconActionDao: BeaconActionDao,
    private val currentPermissionLevelProvider: CurrentLocationPermissionLevelProvider,
    private val lifecycleStateProvider: LifecycleStateProvider
) {
    fun saveAction(event: BeaconEvent) {
        // Lifecycle state and permission level are read when this method runs, not taken from the
        // event.
        val beaconAction = BeaconAction.from(
            event,
            lifecycleState = lifecycleStateProvider.lifecycleState,
            currentLocationPermissionLevel = currentPermissionLevelProvider.getLocationPermissionLevel()
        )

        val locationDetails = event.locationDetails
        // An event without location details is stored with a null location.
        val locationDetailsDatabaseModel =
            if (locationDetails != null) LocationDetailsDatabaseModel.from(locationDetails) else null

        beaconActionDao.insertActionWithLocation(
            beaconAction,
            locationDetailsDatabaseModel
        )
    }

    /**
     * The DAO caps the batch at maxUploadSize rows.
     */
    fun fetch(maxUploadSize: Int) = beaconActionDao.fetch(maxUploadSize)

    /**
     * Only the action half of each pair goes to the DAO, which works out which locations become
     * orphaned.
     */
    fun remove(beaconActions: List<BeaconActionWithLocationDatabaseModel>) =
        beaconActionDao.deleteActionsAndOrphanedLocations(beaconActions.map { it.action })
}
