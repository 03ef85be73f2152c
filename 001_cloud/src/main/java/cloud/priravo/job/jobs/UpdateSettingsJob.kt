/*
 * Job that refreshes SDK settings synchronously, with its dependency supplied through the SDK's
 * injection component.
 */
package cloud.priravo.job.jobs

import cloud.priravo.ProxiCloudSdk
import cloud.priravo.job.ProxiJob
import cloud.priravo.sdk.ProxiCloudSdkInternal
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

internal class UpdateSettingsJob : ProxiJob {

    @Inject
    lateinit var proxiCloudSdkInternal: ProxiCloudSdkInternal

    init {
        // Injection runs at construction, so proxiCloudSdkInternal is set before performWork can
        // use it.
        ProxiCloudSdk.getComponent().inject(this)
    }

    override fun performWork(dataJson: String?) {
        // runBlocking holds the calling thread until the settings update finishes, keeping
        // performWork synchronous.
        runBlocking {
            proxiCloudSdkInternal.updateSettings()
        }
    }

    companion object {
        const val TAG = "UPDATE_SETTINGS_JOB"
    }
}
