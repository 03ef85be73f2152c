package cloud.priravo.sdk

import cloud.priravo.sdk.logging.AndroidLogger

/**
 * The log of the classes that call Logger.log: each line goes to the SDK's Android logger.
 */
object Logger {
    @JvmField
    val log = Log()

    /** Whether verbose output is on: Android's level for the SDK's log tag is VERBOSE. */
    @JvmStatic
    fun isVerboseLoggingEnabled(): Boolean = android.util.Log.isLoggable("Proxi.cloud SDK", android.util.Log.VERBOSE)

    class Log {
        fun debug(message: String) = AndroidLogger.log(message)
        fun verbose(message: String) = AndroidLogger.log(message)
        @JvmOverloads
        fun logError(message: String, error: Throwable? = null) = AndroidLogger.logError(message, error)
    }
}
