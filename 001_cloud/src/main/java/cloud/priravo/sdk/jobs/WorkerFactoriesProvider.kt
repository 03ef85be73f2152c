/*
 * Process-wide registry of ProxiCloudWorkerFactory instances keyed by the WORKER_ID string;
 * RouterWorker reads it, and an absent key leaves that worker without a delegate.
 */
package cloud.priravo.sdk.jobs

internal object WorkerFactoriesProvider {
    val workerFactories: AbstractMutableMap<String, ProxiCloudWorkerFactory> =
        object : AbstractMutableMap<String, ProxiCloudWorkerFactory>() {

            private val backingWorkerMap = mutableMapOf<String, ProxiCloudWorkerFactory>()

            override val entries: MutableSet<MutableMap.MutableEntry<String, ProxiCloudWorkerFactory>>
                get() = backingWorkerMap.entries

            override fun put(key: String, value: ProxiCloudWorkerFactory) =
                backingWorkerMap.put(key, value)
        }
}
