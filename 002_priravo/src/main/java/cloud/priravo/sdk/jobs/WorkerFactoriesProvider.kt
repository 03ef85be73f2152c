/*
 * Holds one process-wide map from a string id to a ProxiCloudWorkerFactory. WorkManagerInitializer
 * fills it and RouterWorker reads it, so a registration is visible to every worker created later
 * in the same process.
 */
package cloud.priravo.sdk.jobs

import java.util.concurrent.ConcurrentHashMap

object WorkerFactoriesProvider {
    val workerFactories: ConcurrentHashMap<String, ProxiCloudWorkerFactory> =
        object :
            ConcurrentHashMap<String, ProxiCloudWorkerFactory>() {
            // Holds the registered factories. Putting under an existing key replaces that factory
            // and returns the previous one.
            private val backingWorkerMap: MutableMap<String, ProxiCloudWorkerFactory>  =
                mutableMapOf()

            // entries, get and put all use backingWorkerMap rather than the inherited
            // ConcurrentHashMap storage.
            override val entries: MutableSet<MutableMap.MutableEntry<String, ProxiCloudWorkerFactory>>
                get() = backingWorkerMap.entries

            // Returns null for any key that was never put, which leaves RouterWorker with no
            // delegate.
            override fun get(key: String): ProxiCloudWorkerFactory? = backingWorkerMap[key]

            override fun put(
                key: String,
                value: ProxiCloudWorkerFactory
            ): ProxiCloudWorkerFactory? {
                return backingWorkerMap.put(key, value)
            }
        }
}
