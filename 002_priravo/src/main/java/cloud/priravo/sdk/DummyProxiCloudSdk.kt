/*
 * A do-nothing ProxiCloudSdk. Every override has an empty body, so calls made on the instance that
 * create returns outside the main process have no effect and return at once.
 */
package cloud.priravo.sdk

import com.google.firebase.messaging.RemoteMessage

internal class DummyProxiCloudSdk : ProxiCloudSdk() {
    override fun startMonitoring() {
    }

    override fun stopMonitoring() {
    }

    override fun sendCustomEvent(key: String, value: String) {
    }

    override fun setApiKey() {
    }

    override fun setGdprConsent(consent: Boolean) {
    }

    override fun setAdvertisingIdentifier(aid: String) {
    }

    override fun setEnabled(enabled: Boolean) {
    }

    override fun handleFcm(remoteMessage: RemoteMessage) {
    }
}
