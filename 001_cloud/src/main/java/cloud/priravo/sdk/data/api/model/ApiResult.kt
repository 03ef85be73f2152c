/*
 * Represents an API call outcome as one of three cases: data with a freshness flag, an HTTP error
 * status, or a thrown I/O failure.
 */
package cloud.priravo.sdk.data.api.model

internal sealed interface ApiResult<out T> {
    data class Success<T>(val data: T, val isFresh: Boolean = true) : ApiResult<T>
    data class HttpError(val code: Int, val message: String? = null) : ApiResult<Nothing>
    data class IOError(val throwable: Throwable) : ApiResult<Nothing>
}
