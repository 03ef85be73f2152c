/*
 * Receives Firebase Cloud Messaging callbacks and passes each incoming message to the SDK
 * singleton's handleFcm.
 */
package cloud.priravo.sdk.firebase

import android.content.Context

import cloud.priravo.sdk.ProxiCloudSdk

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class PCFcmService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        ProxiCloudSdk.getInstance(applicationContext).handleFcm(remoteMessage)
    }

    override fun onNewToken(token: String) {
        // Only the base behaviour runs for a refreshed token; nothing SDK-specific happens here.
        super.onNewToken(token)
    }
}
