/*
 * Retriever that skips any lookup and always returns DEFAULT_AID.
 */
package cloud.priravo.sdk.advertisingid

internal class DummyAidRetriever : AidRetriever {

    override suspend fun getAdvertisingIdentifier() = DEFAULT_AID
}
