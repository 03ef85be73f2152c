package cloud.priravo.sdk.aid

/**
 * Sealed interface that represents all possible results for an attempt to retrieve the advertising id from an OS provided API.
 */
internal sealed interface AidResult {
    /**
     * Holds the exception from the provider lookup, or a NullPointerException when no id came
     * back.
     */
    data class Failure(val throwable: Throwable) : AidResult
    data class Success(val aid: String) : AidResult
    /**
     * Limited ad tracking is on, so no id is read.
     */
    data object TrackingPermissionDenied : AidResult
    data object NotSupported : AidResult
}
