/*
 * Receives HMS push callbacks and passes messages and new tokens to the injected HcmManager; the
 * field is filled in onCreate, which runs before any callback.
 */
package cloud.priravo.sdk.firebase;

import cloud.priravo.ProxiCloudSdk;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import javax.inject.Inject;

public class ProxiCloudHcmService extends HmsMessageService {

    @Inject
    HcmManager hcmManager;

    @Override
    public void onCreate() {
        super.onCreate();
        ProxiCloudSdk.getComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        hcmManager.handleMessage(remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        // The token goes to HcmManager after the base class has handled it, and unchanged tokens
        // are filtered out there.
        super.onNewToken(token);
        hcmManager.saveAndSendNewToken(token);
    }
}
