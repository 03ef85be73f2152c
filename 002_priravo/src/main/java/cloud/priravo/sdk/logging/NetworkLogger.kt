/*
 * Implements the SDK Logger interface by turning each log call into a custom event sent through
 * the ProxiCloudSdk instance for the held application. Every event uses the same fixed tag, and
 * the message is prefixed with INFO or ERROR, with the error code or error detail appended.
 */
package cloud.priravo.sdk.logging

import android.app.Application

import cloud.priravo.sdk.ProxiCloudSdk
import cloud.priravo.sdkv3.logger.Logger

class NetworkLogger(val application: Application): Logger {

    override fun log(message: String) {

        ProxiCloudSdk
            .getInstance(application)
            .sendCustomEvent(
                TAG,
                "INFO $message"
            )

    }

    override fun logError(message: String, errorCode: Int) {

        ProxiCloudSdk
            .getInstance(application)
            .sendCustomEvent(
                TAG,
                "ERROR $message with code $errorCode"
            )
    }

    override fun logError(message: String, error: Throwable?) {

        // A null throwable, or one without a message, falls back to fixed text, e.g.
        // logError("sync", null) sends "ERROR sync with error: No error info".
        val errorDetails = error?.message ?: "No error info"

        ProxiCloudSdk
            .getInstance(application)
            .sendCustomEvent(
                TAG,
                "ERROR $message with error: $errorDetails"
            )
    }

    companion object {

        private const val TAG = "Proxi.cloud SDK LOG"
    }
}
