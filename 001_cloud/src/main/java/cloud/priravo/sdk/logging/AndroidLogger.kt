/*
 * Writes SDK log messages to Android logcat under one fixed tag. Plain and benchmark messages go
 * out at info level, and both error variants go out at error level.
 */
package cloud.priravo.sdk.logging

import android.util.Log
import cloud.priravo.sdkv3.logger.Logger
import kotlin.time.Duration

object AndroidLogger : Logger {

    override fun log(message: String) {
        Log.i("Proxi.cloud SDK", message)
    }

    override fun logError(message: String, errorCode: Int) {
        Log.e("Proxi.cloud SDK", "ERROR: $message with code $errorCode")
    }

    /**
     * Passing the throwable makes Log.e append its stack trace, and a null error logs the message
     * alone.
     */
    override fun logError(message: String, error: Throwable?) {
        Log.e("Proxi.cloud SDK", "ERROR: + $message", error)
    }

    /**
     * The duration is truncated to whole milliseconds, so 1.9 ms is logged as 1 ms.
     */
    override fun logBenchmark(message: String, time: Duration) {
        Log.i("Proxi.cloud SDK", "BENCHMARK: $message in ${time.inWholeMilliseconds} ms")
    }

}
