/*
 * Reads the advertising ID through Play services on the IO dispatcher. It returns DEFAULT_AID when
 * ad tracking is limited, when the ID is null or blank, or when the lookup throws.
 */
package cloud.priravo.sdk.advertisingid

import android.app.Application
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GoogleAidRetriever(
    private val application: Application
) : AidRetriever {

    override suspend fun getAdvertisingIdentifier(): String {
        return withContext(Dispatchers.IO) {
            // getOrElse turns any exception from the lookup into DEFAULT_AID.
            runCatching {
                val adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(application)
                if (adIdInfo.isLimitAdTrackingEnabled) return@runCatching DEFAULT_AID

                adIdInfo.id?.let { aid ->
                    if (aid.isBlank()) DEFAULT_AID else aid
                } ?: DEFAULT_AID
            }.getOrElse { DEFAULT_AID }
        }
    }
}
