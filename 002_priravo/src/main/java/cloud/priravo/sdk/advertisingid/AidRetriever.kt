/*
 * Suspending contract for obtaining an advertising identifier, plus a shared fallback constant.
 */
package cloud.priravo.sdk.advertisingid

const val DEFAULT_AID = "00000000-0000-0000-0000-000000000000"

interface AidRetriever {

    suspend fun getAdvertisingIdentifier(): String
}
