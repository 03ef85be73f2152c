/*
 * Contract for fetching the advertising id as an AidResult, off the main thread.
 */
package cloud.priravo.sdk.aid

import androidx.annotation.WorkerThread

internal interface AidRetriever {
    @WorkerThread
    fun getAdvertisingIdResult(): AidResult
}
