/*
 * Defines the public SDK contract and a process-wide singleton factory for it. getInstance builds
 * one instance lazily with double-checked locking: it reads the volatile field without a lock,
 * then reads it again inside synchronized before create runs, so concurrent first calls still
 * produce a single instance. create returns the no-op implementation outside the main process and
 * the real one inside it. getProxiCloudComponent builds the Dagger graph that the real
 * implementation injects itself from.
 */
package cloud.priravo.sdk

import android.app.Application
import android.content.Context
import cloud.priravo.sdk.di.DaggerProxiCloudComponent
import cloud.priravo.sdk.di.ProxiCloudComponent
import cloud.priravo.sdk.utils.ProcessUtils
import cloud.priravo.sdkv3.logger.DummyLogger
import cloud.priravo.sdkv3.logger.Logger
import com.google.firebase.messaging.RemoteMessage

abstract class ProxiCloudSdk {
    abstract fun startMonitoring()
    abstract fun stopMonitoring()
    abstract fun sendCustomEvent(key: String, value: String)
    abstract fun setApiKey()
    abstract fun setGdprConsent(consent: Boolean)
    abstract fun setAdvertisingIdentifier(aid: String)
    abstract fun setEnabled(enabled: Boolean)
    abstract fun handleFcm(remoteMessage: RemoteMessage)

    companion object {
        @Volatile
        private var INSTANCE: ProxiCloudSdk? = null

        fun getInstance(application: Context): ProxiCloudSdk {
            // Only the Context from the first successful call decides which implementation is
            // built; later calls ignore their argument.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: create(application).also {
                    INSTANCE = it
                }
            }
        }

        private fun create(application: Context): ProxiCloudSdk {
            return if (ProcessUtils.isMainProcess(application).not()) DummyProxiCloudSdk()
            else ProxiCloudSdkImpl(application.applicationContext as Application)
        }

        internal fun getProxiCloudComponent(
            application: Application,
            logger: Logger = DummyLogger()
        ): ProxiCloudComponent {
            return DaggerProxiCloudComponent
                .builder()
                .application(application)
                .logger(logger)
                .build()
        }
    }
}
