/*
 * Registers the injected ProxiCloudWorkerFactory in WorkerFactoriesProvider as soon as this object
 * is constructed. It also exposes a WorkManager that is resolved only on first read. That first
 * read asks for the existing instance. If the request throws IllegalStateException, it initializes
 * WorkManager with a default Configuration and asks again.
 */
package cloud.priravo.sdk.jobs

import android.app.Application
import android.content.Context

import androidx.work.Configuration
import androidx.work.WorkManager

import cloud.priravo.sdkv3.logger.Logger

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class WorkManagerInitializer @Inject constructor(
    private val application: Application,
    private val logger: Logger,
    proxiJobFactory: ProxiCloudWorkerFactory,
) {
    // Uses the default WorkManager if available, otherwise initializes it on first access
    val workManager: WorkManager by lazy {
        logger.log("$TAG Setting up WorkManager")

        try {
            logger.log("$TAG Default WorkManager instance obtained")
            WorkManager.getInstance(application)
        } catch (e: IllegalStateException) {
            logger.log("$TAG Initializing WorkManager, default instance not available")
            // If WorkManager was initialized elsewhere in between, initialiseWorkManager only logs
            // the second IllegalStateException. The following getInstance is reached either way.
            initialiseWorkManager(application)
            WorkManager.getInstance(application)
        }
    }

    private fun initialiseWorkManager(context: Context) {
        try {
            WorkManager.initialize(context, Configuration.Builder().build())
            logger.log("$TAG WorkManager initialized")
        } catch (e: IllegalStateException) {
            logger.log("$TAG WorkManager already initialized")
        }
    }

    init {
        // The key is this factory's qualified name. Work must carry that same string as WORKER_ID
        // for RouterWorker to find the factory.
        WorkerFactoriesProvider.workerFactories[ProxiCloudWorkerFactory::class.qualifiedName!!] = proxiJobFactory
    }

    companion object {
        private const val TAG = "WorkManagerInitializer"
    }
}
