/*
 * Stores the advertising identifier carried by an AidResult in shared preferences and reads it
 * back, with NULL_AID as the fallback when nothing is stored. A success stores its id and a
 * tracking denial stores NULL_AID. A failure or an unsupported result is only logged, so the last
 * stored identifier stays in place. Writes happen only when the value differs from the one already
 * stored.
 */
package cloud.priravo.sdk.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.aid.AidResult
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class AdvertisingIdRepository @Inject constructor(private val sharedPreferences: SharedPreferences) {
    /**
     * The elvis covers the nullable String that SharedPreferences.getString returns, so callers
     * always get a non-null value.
     */
    fun getAdvertisingId(): String =
        sharedPreferences.getString(ADVERTISING_IDENTIFIER_KEY, NULL_AID) ?: NULL_AID

    fun saveAdvertisingId(aidResult: AidResult) {
        when (aidResult) {
            is AidResult.Success -> saveAdvertisingIdInSharedPreferences(aidResult.aid)
            is AidResult.TrackingPermissionDenied -> saveAdvertisingIdInSharedPreferences(
                NULL_AID
            )

            is AidResult.Failure -> Logger.log.logError(
                "AdvertisingIdRepository, Error retrieving advertising identifier",
                aidResult.throwable
            )
            is AidResult.NotSupported -> Logger.log.logError("AdvertisingIdRepository, Advertising identifier not supported")
        }
    }

    private fun saveAdvertisingIdInSharedPreferences(newAdvertisingId: String) {
        // Reading first skips the preferences write when the identifier is unchanged.
        if (getAdvertisingId() != newAdvertisingId) {
            sharedPreferences.edit { putString(ADVERTISING_IDENTIFIER_KEY, newAdvertisingId) }
        }
    }

    private companion object {
        @Deprecated("will be removed without replacement with the next update")
        const val NULL_AID = "00000000-0000-0000-0000-000000000000"

        @Deprecated("will be removed without replacement with the next update")
        const val ADVERTISING_IDENTIFIER_KEY = "cloud.priravo.preferences.network.advertisingIdentifier"
    }
}
