/*
 * Creates and looks up the broadcast PendingIntent that triggers sending analytics; when that
 * broadcast arrives, SendAnalyticsJob is enqueued only if PCShared reports the SDK enabled. Both
 * companion functions must build the same request code and Intent so that the lookup matches the
 * PendingIntent that getPendingIntent created.
 */
package cloud.priravo.sdk.analytics

import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import cloud.priravo.sdk.jobs.ProxiCloudJobScheduler
import cloud.priravo.sdk.jobs.WorkManagerInitializer
import cloud.priravo.sdkv3.PCShared

internal class SendAnalyticsReceiver : BroadcastReceiver() {

    companion object {
        /**
         * FLAG_IMMUTABLE exists only from API 23 (M), so older devices use FLAG_UPDATE_CURRENT
         * alone.
         */
        private val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

        /**
         * FLAG_NO_CREATE makes getBroadcast return null rather than create a PendingIntent.
         */
        private val flagsNoCreate =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
            } else {
                PendingIntent.FLAG_NO_CREATE
            }

        fun getPendingIntent(application: Application): PendingIntent = PendingIntent.getBroadcast(
            application,
            SendAnalyticsReceiver::class.qualifiedName.hashCode(),
            Intent(application, SendAnalyticsReceiver::class.java),
            flags
        )

        fun checkAlarmScheduled(application: Application): Boolean {
            val pi = PendingIntent.getBroadcast(
                application,
                SendAnalyticsReceiver::class.qualifiedName.hashCode(),
                Intent(application, SendAnalyticsReceiver::class.java),
                flagsNoCreate
            )
            // A null result means no matching PendingIntent exists yet.
            return pi != null
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // While disabled, the broadcast is ignored and nothing is enqueued.
        if (!PCShared.isEnabled()) return;
        // The receiver's context is only valid during onReceive, so the job scheduler gets the
        // application context.
        SendAnalyticsJob.enqueue(ProxiCloudJobScheduler(WorkManagerInitializer(context.applicationContext)))
    }
}
