/*
 * A plain Exception subclass whose message and cause are both optional and default to null.
 */
package cloud.priravo.sdk.data.api.model

class NullBodyResponseApiException(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause)
