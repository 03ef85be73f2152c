/*
 * For each stored target-group trigger, asks the API whether the current advertising id belongs to
 * that group. When the answer is a success, it feeds a synthetic scan event into the Resolver, so
 * target-group membership flows through the same resolution path as beacon or geofence scans.
 * Groups are checked one after another inside the suspending call.
 */
package cloud.priravo.sdk.data.repository

import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.data.api.ApiService
import cloud.priravo.sdk.data.api.model.ApiResult
import cloud.priravo.sdk.data.database.EventReactionStorage
import cloud.priravo.sdk.internal.TriggerType
import cloud.priravo.sdk.internal.interfaces.Clock
import cloud.priravo.sdk.location.LocationHelper
import cloud.priravo.sdk.model.BeaconId
import cloud.priravo.sdk.resolver.Resolver
import cloud.priravo.sdk.scanner.ScanEvent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TargetGroupEventRepository @Inject constructor(
        private val apiService: ApiService,
        private val advertisingIdRepository: AdvertisingIdRepository,
        private val eventReactionStorage: EventReactionStorage,
        private val resolver: Resolver,
        private val locationHelper: LocationHelper,
        private val clock: Clock
) {
    suspend fun sendTargetGroupEvents() =
            eventReactionStorage.getTriggersForType(TriggerType.TARGET_GROUP.value).forEach { targetGroup ->
                checkUserInTargetGroup(targetGroup)
            }

    private suspend fun checkUserInTargetGroup(targetGroup: String) {
        // Only ApiResult.Success resolves an event. HTTP and IO errors are logged and that group
        // is skipped, while the loop continues with the next one.
        when (val response = apiService.checkUserInTargetGroup(targetGroup, advertisingIdRepository.getAdvertisingId())) {
            is ApiResult.Success -> handleSuccess(targetGroup)
            is ApiResult.HttpError -> Logger.log.logError("$TAG, HttpError: ${response.code} ${response.message}")
            is ApiResult.IOError -> Logger.log.logError("$TAG, IOError", response.throwable)
        }
    }

    private fun handleSuccess(targetGroup: String) {
        resolver.resolve(createScanEvent(targetGroup))
    }

    private fun createScanEvent(targetGroup: String): ScanEvent {
        val geohash = locationHelper.getGeohash()
        Logger.log.debug("Target group found:$targetGroup at: $geohash")
        // The BeaconId and the last argument are both built from the group name, and the timestamp
        // comes from the current clock. The geohash is logged for debugging, and the remaining
        // fields are fixed constants.
        return ScanEvent(BeaconId(targetGroup), clock.now(), true, "00:00:00:00:00:00", -127, 0, geohash, targetGroup)
    }

    private companion object {
        private const val TAG = "TargetGroupEventRepository"
    }
}
