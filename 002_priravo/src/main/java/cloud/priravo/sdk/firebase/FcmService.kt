/*
 * Receives each FCM message and passes it straight to the SDK singleton's handleFcm. No other
 * callback is overridden.
 */
package cloud.priravo.sdk.firebase

import android.annotation.SuppressLint
import cloud.priravo.sdk.ProxiCloudSdk
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class FcmService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        ProxiCloudSdk.getInstance(applicationContext).handleFcm(remoteMessage)
    }
}
