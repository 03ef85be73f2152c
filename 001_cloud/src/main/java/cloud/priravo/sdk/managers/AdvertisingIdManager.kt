/*
 * Stores an advertising-ID result chosen by GDPR consent. With consent it asks the retriever for
 * the current ID result; without consent it stores a tracking-permission-denied result, so the
 * repository receives a result either way.
 */
package cloud.priravo.sdk.managers

import cloud.priravo.sdk.aid.AidResult
import cloud.priravo.sdk.aid.AidRetriever
import cloud.priravo.sdk.data.repository.AdvertisingIdRepository
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
internal class AdvertisingIdManager @Inject constructor(
    private val advertisingIdRepository: Lazy<AdvertisingIdRepository>,
    private val aidRetriever: Lazy<AidRetriever>,
) {
    /**
     * Runs on the IO dispatcher. Both dependencies are Lazy, so the retriever is only resolved and
     * called on the consent branch.
     */
    suspend fun setAdvertisingId(gdprConsentGiven: Boolean) = withContext(Dispatchers.IO) {
        advertisingIdRepository
            .get()
            .saveAdvertisingId(
                if (gdprConsentGiven)
                    aidRetriever.get().getAdvertisingIdResult()
                else
                    AidResult.TrackingPermissionDenied
            )
    }
}
