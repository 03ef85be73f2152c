/*
 * Lazily provides one shared WorkManager: the first access tries the default instance, and if that
 * throws IllegalStateException it initializes WorkManager with a default Configuration and asks
 * again.
 */
package cloud.priravo.sdk.jobs

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import cloud.priravo.sdk.Logger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class WorkManagerInitializer @Inject constructor(
    private val context: Context
) {

    val workManager by lazy {
        Logger.log.verbose("$TAG Setting up WorkManager")
        try {
            Logger.log.verbose("$TAG Default WorkManager instance obtained")
            return@lazy WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            Logger.log.logError("$TAG Initializing WorkManager, default instance not available", e)
        }
        // Reached only when getInstance threw; if initialize also throws because WorkManager is
        // already initialized, the error is logged and the second getInstance still runs.
        initialiseWorkManager(context)
        return@lazy WorkManager.getInstance(context)
    }

    private fun initialiseWorkManager(context: Context) {
        try {
            WorkManager.initialize(context, Configuration.Builder().build())
            Logger.log.verbose("$TAG WorkManager initialized")
        } catch (e: IllegalStateException) {
            // Already initialized - that's fine
            Logger.log.logError("$TAG WorkManager already initialized", e)
        }
    }

    companion object {
        private const val TAG = "WorkManagerInitializer"
    }
}
