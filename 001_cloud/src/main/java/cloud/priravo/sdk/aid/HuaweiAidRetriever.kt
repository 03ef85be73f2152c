/*
 * Fetches the Huawei Mobile Services advertising id and turns the result into an AidResult:
 * limit-ad-tracking gives TrackingPermissionDenied, a null id or any exception gives Failure.
 */
package cloud.priravo.sdk.aid

import android.content.Context

import androidx.annotation.WorkerThread

import com.huawei.hms.ads.identifier.AdvertisingIdClient

internal class HuaweiAidRetriever(private val context: Context) : AidRetriever {

    @WorkerThread
    override fun getAdvertisingIdResult(): AidResult =
        try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (info.isLimitAdTrackingEnabled) {
                AidResult.TrackingPermissionDenied
            } else {
                retrieveAid(info)
            }
        } catch (e: Exception) {
            AidResult.Failure(e)
        }

    /**
     * A null id is returned as Failure wrapping a NullPointerException, not thrown.
     */
    private fun retrieveAid(info: AdvertisingIdClient.Info) = info.id?.let { AidResult.Success(it) } ?: AidResult.Failure(
        NullPointerException("HuaweiAidRetriever, Huawei AID is null"),
    )
}
