package cloud.priravo.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Central place for all thread pools used internally by the ProxiCloud SDK.
 */
object ProxiExecutors {
    /**
     * A single thread executor used for serial tasks.
     */
    @JvmField
    val mainExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * A cached thread pool used for IO or potentially blocking work.
     */
    @JvmField
    val ioExecutor: ExecutorService = Executors.newCachedThreadPool()
}
