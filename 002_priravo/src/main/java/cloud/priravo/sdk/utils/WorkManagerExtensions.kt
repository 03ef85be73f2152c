/*
 * Builds WorkManager output Data describing a failure under two public keys. A Throwable fills
 * both keys, with a placeholder for a null message or cause, while a plain string sets only the
 * message key.
 */
package cloud.priravo.sdk.utils

import androidx.work.Data

object WorkManagerExtensions {

    const val ERROR_MESSAGE_KEY = "ERROR_MESSAGE"

    const val ERROR_CAUSE_KEY = "ERROR_CAUSE"

    private const val NO_DATA = "NO DATA"

    fun createErrorData(throwable: Throwable): Data {
        return Data.Builder()
            .putString(ERROR_MESSAGE_KEY, throwable.message ?: NO_DATA)
            .putString(ERROR_CAUSE_KEY, throwable.cause?.toString() ?: NO_DATA)
            .build()
    }

    fun createErrorData(errorMessage: String): Data {
        return Data.Builder()
            .putString(ERROR_MESSAGE_KEY, errorMessage)
            .build()
    }
}
