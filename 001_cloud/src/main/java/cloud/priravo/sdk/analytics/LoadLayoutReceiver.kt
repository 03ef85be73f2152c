/*
 * Creates and looks up the broadcast PendingIntent that triggers layout loading; when that
 * broadcast arrives, LoadLayoutJob is enqueued only if PCShared reports the SDK enabled.
 * getPendingIntent and checkAlarmScheduled build the same request code and Intent, so they match
 * the same PendingIntent.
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

internal class LoadLayoutReceiver : BroadcastReceiver() {

    companion object {
        /**
         * FLAG_IMMUTABLE exists only from API 23 (M), so older devices get FLAG_UPDATE_CURRENT
         * alone.
         */
        private val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

        /**
         * With FLAG_NO_CREATE, getBroadcast returns null instead of creating a PendingIntent.
         */
        private val flagsNoCreate =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
            } else {
                PendingIntent.FLAG_NO_CREATE
            }

        fun getPendingIntent(application: Application): PendingIntent = PendingIntent.getBroadcast(
            application,
            LoadLayoutReceiver::class.qualifiedName.hashCode(),
            Intent(application, LoadLayoutReceiver::class.java),
            flags
        )

        /**
         * This only tells whether a matching PendingIntent exists, not whether an alarm is set
         * with it.
         */
        fun checkAlarmScheduled(application: Application) = PendingIntent.getBroadcast(
            application,
            LoadLayoutReceiver::class.qualifiedName.hashCode(),
            Intent(application, LoadLayoutReceiver::class.java),
            flagsNoCreate
        ) != null
    }

    override fun onReceive(context: Context, intent: Intent) {
        // While disabled, the broadcast is dropped and no job is enqueued.
        if (PCShared.isEnabled()) {
            LoadLayoutJob.enqueue(ProxiCloudJobScheduler(WorkManagerInitializer(context.applicationContext)))
        }
    }
}
