/*
 * Runs push-message handling as queued background work. enqueue puts the parcelable message into
 * an Intent, and onCreate injects FcmManager. onHandleWork then takes the message back out and
 * waits for FcmManager to finish with it.
 */
package cloud.priravo.sdk.fcm.jobs

import android.content.Context
import android.content.Intent
import androidx.core.app.FixedJobIntentService
import cloud.priravo.sdk.ProxiCloudSdk
import cloud.priravo.sdk.fcm.FcmManager
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class HandleFcmJob : FixedJobIntentService() {

    @Inject
    lateinit var fcmManager: FcmManager

    companion object {
        private const val DATA_KEY = "REMOTE_MESSAGE"

        fun enqueue(context: Context, remoteMessage: RemoteMessage) {
            // The job id comes from the hash of the class name, so every enqueue uses the same id.
            enqueueWork(
                context,
                HandleFcmJob::class.java,
                HandleFcmJob::class.qualifiedName?.hashCode() ?: 0,
                Intent().apply {
                    putExtra(DATA_KEY, remoteMessage)
                }
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Injection happens here so that fcmManager is set before onHandleWork uses it.
        ProxiCloudSdk.getProxiCloudComponent(application).inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        val remoteMessage = intent.getParcelableExtra<RemoteMessage>(DATA_KEY)

        // runBlocking holds the worker thread until the suspend handler returns, so the work does
        // not complete early. A missing extra skips handling.
        runBlocking {
            remoteMessage?.let { fcmManager.handleMessage(it) }
        }
    }
}
