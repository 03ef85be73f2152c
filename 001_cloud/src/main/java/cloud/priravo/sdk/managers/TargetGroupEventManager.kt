/*
 * Sends stored target group events through the repository, only while the SDK state manager
 * reports that the SDK is enabled. Each call runs on the IO dispatcher and holds a mutex, so
 * concurrent callers are handled one at a time.
 */
package cloud.priravo.sdk.managers

import cloud.priravo.ProxiCloudSdkStateManager
import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.data.repository.TargetGroupEventRepository
import dagger.Lazy
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@Singleton
class TargetGroupEventManager @Inject constructor(
        private val targetGroupEventRepository: Lazy<TargetGroupEventRepository>,
        private val proxiCloudStateManager: Lazy<ProxiCloudSdkStateManager>,
) {

    companion object {
        private const val TAG = "TargetGroupEventManager"
    }

    private val mutex = Mutex()

    suspend fun sendTargetGroupEvents() {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                // The enabled check is inside the lock, so it is read when this run starts, not
                // when the call was made.
                if (proxiCloudStateManager.get().isEnabled) {
                    try {
                        targetGroupEventRepository.get().sendTargetGroupEvents()
                    } catch (ce: CancellationException) {
                        throw ce
                    } catch (t: Throwable) {
                        Logger.log.logError("$TAG, Error sending target group events", t)
                    }
                } else {
                    Logger.log.debug("$TAG, Proxi.Cloud SDK is disabled, we don't handle target group events")
                }
            }
        }
    }
}
