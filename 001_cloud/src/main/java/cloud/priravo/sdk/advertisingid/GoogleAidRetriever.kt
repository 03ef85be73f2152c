/*
 * Reads the advertising ID from Google Play services on the IO dispatcher, because the lookup must
 * not run on the main thread, and returns DEFAULT_AID when tracking is limited or the ID is null
 * or blank.
 */
package cloud.priravo.sdk.advertisingid

import android.app.Application
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GoogleAidRetriever(private val application: Application) : AidRetriever {

    override suspend fun getAdvertisingIdentifier(): String? {
        return withContext(Dispatchers.IO) {
            // runCatching turns any exception from the Play services call into a failure, which
            // getOrDefault maps to DEFAULT_AID, so callers get a non-null string.
            runCatching {
                AdvertisingIdClient.getAdvertisingIdInfo(application).let {
                    if (it.isLimitAdTrackingEnabled) {
                        AidRetriever.DEFAULT_AID
                    } else {
                        val aid: String? = it.id
                        if (aid.isNullOrBlank()) AidRetriever.DEFAULT_AID else aid
                    }
                }
            }.getOrDefault(AidRetriever.DEFAULT_AID)
        }
    }
}
