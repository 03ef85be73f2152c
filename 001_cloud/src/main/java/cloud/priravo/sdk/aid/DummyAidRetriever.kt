/*
 * Fallback retriever that answers NotSupported on every call and never queries a platform API.
 */
package cloud.priravo.sdk.aid

import androidx.annotation.WorkerThread

internal class DummyAidRetriever : AidRetriever {

    @WorkerThread
    override fun getAdvertisingIdResult(): AidResult.NotSupported = AidResult.NotSupported
}
