/*
 * Runs one serialized sync of event reactions and then applies its side effects. startSync checks
 * free disk space and whether the SDK is enabled, then streams resolve actions from the
 * repository. It refreshes geofences when the result says they changed or the geofence manager
 * asks for it, and finally sends target group events. Errors are logged rather than thrown, except
 * cancellation.
 */
package cloud.priravo.sdk.managers

import cloud.priravo.ProxiCloudSdkStateManager
import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.data.repository.EventReactionRepository
import cloud.priravo.sdk.location.GeofenceManager
import cloud.priravo.utils.StorageUtils
import dagger.Lazy
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
internal class EventReactionsSyncManager @Inject constructor(
    private val repository: Lazy<EventReactionRepository>,
    private val geofenceManager: Lazy<GeofenceManager>,
    private val targetGroupEventManager: Lazy<TargetGroupEventManager>,
    private val proxiCloudStateManager: Lazy<ProxiCloudSdkStateManager>
) {
    private companion object {
        private const val TAG = "EventReactionsSyncManager"
    }

    /**
     * Makes overlapping startSync calls run one after another rather than concurrently.
     */
    private val syncMutex = Mutex()

    suspend fun startSync() = withContext(Dispatchers.IO) {
        syncMutex.withLock {
            try {
                if (!StorageUtils.isDiskSpaceAvailable()) return@withLock
                if (!proxiCloudStateManager.get().isEnabled()) {
                    Logger.log.debug("$TAG, Proxi.Cloud SDK is disabled, we don't sync event reactions")
                    return@withLock
                }
                val syncStatus = repository.get().syncResolveActionsStreaming()
                updateGeofences(syncStatus)
                sendTargetGroupEvents()
            } catch (ce: CancellationException) {
                throw ce
            } catch (t: Throwable) {
                Logger.log.logError("$TAG, Error syncing event reactions", t)
            }
        }
    }

    private fun updateGeofences(syncStatus: EventReactionRepository.SyncResult) {
        val manager = geofenceManager.get()
        // A dummy geofence manager gets no fence updates at all.
        if (manager.isDummy()) return

        // Fences are rebuilt when the sync reported UPDATED, or when the manager asks for a forced
        // update even though nothing changed.
        if (syncStatus == EventReactionRepository.SyncResult.UPDATED || manager.shouldForceUpdate()) {
            manager.onFencesChanged()
        }
    }

    private suspend fun sendTargetGroupEvents() {
        targetGroupEventManager.get().sendTargetGroupEvents()
    }
}
