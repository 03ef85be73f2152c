/*
 * Passes each received Firebase message to FcmJobIntentService, where it is parsed and broadcast
 * as queued background work.
 */
package cloud.priravo.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class ProxiFcmService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        FcmJobIntentService.enqueue(getApplicationContext(), remoteMessage);
    }
}
