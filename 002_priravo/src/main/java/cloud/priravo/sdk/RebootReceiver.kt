/*
 * Receives a broadcast, injects its dependencies and stops unless the shared entry point reports
 * enabled. On a boot-completed or quick-boot power-on action it obtains the SDK instance. On every
 * enabled broadcast it clears the stored LAST_LOCATION preference.
 */
package cloud.priravo.sdk

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import cloud.priravo.sdkv3.SharedEntryPoint
import javax.inject.Inject

internal class RebootReceiver : BroadcastReceiver() {

    @Inject
    lateinit var sharedEntryPoint: SharedEntryPoint

    @SuppressLint("UnsafeProtectedBroadcastReceiver", "ApplySharedPref")
    override fun onReceive(context: Context, intent: Intent) {
        // Injection must come first, because the lateinit sharedEntryPoint is unset until inject
        // runs.
        ProxiCloudSdk.getProxiCloudComponent(context.applicationContext as Application).inject(this)

        if (!sharedEntryPoint.isEnabled) {
            return
        }

        if (checkBootAction(intent)) {
            ProxiCloudSdk.getInstance(context)
        }

        // commit writes synchronously, so the cleared value is on disk before onReceive returns.
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            .edit()
            .putString("LAST_LOCATION", null)
            .commit()
    }

    private fun checkBootAction(intent: Intent) =
        (intent.action == Intent.ACTION_BOOT_COMPLETED
                || intent.action == "android.intent.action.QUICKBOOT_POWERON")
}
