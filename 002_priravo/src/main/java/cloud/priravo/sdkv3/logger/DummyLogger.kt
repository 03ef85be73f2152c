package cloud.priravo.sdkv3.logger

/**
 * Drops every line.
 */
class DummyLogger : Logger {
    override fun log(message: String) = Unit
    override fun logError(message: String, errorCode: Int) = Unit
    override fun logError(message: String, error: Throwable?) = Unit
}
