/*
 * A job service whose handler ignores every intent it receives.
 */
package cloud.priravo.sdk.analytics

import android.content.Intent

import androidx.core.app.FixedJobIntentService

internal class LoadSettingsJob : FixedJobIntentService() {

    override fun onHandleWork(intent: Intent) {
    }
}
