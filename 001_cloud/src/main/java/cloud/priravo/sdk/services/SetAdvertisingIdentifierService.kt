/*
 * Background job that stores an advertising identifier result. enqueue packs the consent flag into
 * an intent, and onHandleWork reads it back and saves either the retrieved result or a denied
 * result. onCreate must initialize the SDK and inject both dependencies before any work is
 * handled.
 */
package cloud.priravo.sdk.services

import android.content.Context
import android.content.Intent

import androidx.core.app.FixedJobIntentService

import cloud.priravo.ProxiCloudSdk
import cloud.priravo.sdk.aid.AidResult
import cloud.priravo.sdk.aid.AidRetriever
import cloud.priravo.sdk.data.repository.AdvertisingIdRepository

import javax.inject.Inject

@Deprecated(message = "To be removed in future release")
class SetAdvertisingIdentifierService : FixedJobIntentService() {

    @Inject
    lateinit var aidRetriever: AidRetriever

    @Inject
    lateinit var advertisingIdRepository: AdvertisingIdRepository

    override fun onCreate() {
        super.onCreate()
        // The SDK is initialized before getComponent, which supplies the injector for the lateinit
        // fields used in onHandleWork.
        ProxiCloudSdk.init(applicationContext)
        ProxiCloudSdk.getComponent().inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        // A missing extra counts as no consent, so the retriever is not called.
        val gdprConsentGiven = intent.getBooleanExtra(GDPR_CONSENT_GIVEN_KEY, false)
        setAdvertisingIdentifier(gdprConsentGiven)
    }

    private fun setAdvertisingIdentifier(gdprConsentGiven: Boolean) {
        advertisingIdRepository.saveAdvertisingId(
            if (gdprConsentGiven) {
                aidRetriever.getAdvertisingIdResult()
            } else {
                AidResult.TrackingPermissionDenied
            }
        )
    }

    companion object {
        private const val GDPR_CONSENT_GIVEN_KEY = "GDPR_CONSENT_GIVEN"

        /**
         * To be removed in future release
         */
        @JvmStatic
        fun enqueue(context: Context, gdprConsentGiven: Boolean) {
            val intent = Intent()
            intent.putExtra(GDPR_CONSENT_GIVEN_KEY, gdprConsentGiven)
            // The job id is the class name's hash, so every enqueue of this service uses one id.
            enqueueWork(
                context,
                SetAdvertisingIdentifierService::class.java,
                SetAdvertisingIdentifierService::class.java.name.hashCode(),
                intent
            )
        }
    }
}
