/*
 * Background job that refreshes SDK settings. enqueue schedules it with an empty intent, onCreate
 * initializes the SDK and injects the internal SDK object, and onHandleWork runs the update.
 */
package cloud.priravo.sdk.services

import android.content.Context
import android.content.Intent

import androidx.core.app.FixedJobIntentService

import cloud.priravo.ProxiCloudSdk
import cloud.priravo.sdk.ProxiCloudSdkInternal

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

class UpdateSettingsService : FixedJobIntentService() {

    @Inject
    lateinit var proxiCloudSdkInternal: ProxiCloudSdkInternal

    override fun onCreate() {
        super.onCreate()
        ProxiCloudSdk.init(applicationContext)
        ProxiCloudSdk.getComponent().inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        // runBlocking holds the work thread until the suspending update returns, so the job does
        // not end before the update does.
        runBlocking {
            proxiCloudSdkInternal.updateSettings()
        }
    }

    companion object {

        fun enqueue(context: Context) {
            enqueueWork(
                context,
                UpdateSettingsService::class.java,
                UpdateSettingsService::class.java.name.hashCode(),
                Intent()
            )
        }
    }
}
