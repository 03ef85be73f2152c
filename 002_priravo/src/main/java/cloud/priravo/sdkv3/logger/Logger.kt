package cloud.priravo.sdkv3.logger

import kotlin.time.Duration

interface Logger {
    fun log(message: String)
    fun logError(message: String, errorCode: Int)
    fun logError(message: String, error: Throwable?)
    fun logBenchmark(message: String, duration: Duration) = log("$message took $duration")
}
