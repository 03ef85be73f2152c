/*
 * Receives push messages and hands each one straight to HandleFcmJob, so parsing, notification and
 * reporting run in queued background work, not in this callback.
 */
package cloud.priravo.sdk.fcm

import cloud.priravo.sdk.fcm.jobs.HandleFcmJob
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class PCFcmService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        HandleFcmJob.Companion.enqueue(application, remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
