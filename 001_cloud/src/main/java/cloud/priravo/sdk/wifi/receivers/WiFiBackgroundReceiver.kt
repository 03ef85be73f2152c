/*
 * Broadcast receiver that enqueues a Wi-Fi scan job with the application context when the shared
 * SDK switch reports enabled. Its companion builds the broadcast PendingIntent and checks whether
 * that PendingIntent already exists. Both use the same request code and target intent, so the
 * check matches only what getPendingIntent created.
 */
package cloud.priravo.sdk.wifi.receivers

import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import cloud.priravo.sdk.wifi.jobs.ScanWifiJob
import cloud.priravo.sdkv3.PCShared

class WiFiBackgroundReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if(PCShared.isEnabled()) ScanWifiJob.enqueue(context.applicationContext)
    }

    companion object {
        /**
         * FLAG_IMMUTABLE exists only from API 23 (M), so older versions use FLAG_UPDATE_CURRENT
         * alone.
         */
        private val flags = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else -> PendingIntent.FLAG_UPDATE_CURRENT
        }

        fun getPendingIntent(application: Application): PendingIntent {
            return PendingIntent.getBroadcast(
                application,
                WiFiBackgroundReceiver::class.qualifiedName.hashCode(),
                Intent(application, WiFiBackgroundReceiver::class.java),
                flags)
        }

        /**
         * FLAG_NO_CREATE makes getBroadcast return null instead of creating one, so true means a
         * matching PendingIntent is still registered.
         */
        fun checkAlarmScheduled(application: Application): Boolean {
            return PendingIntent.getBroadcast(
                application,
                WiFiBackgroundReceiver::class.qualifiedName.hashCode(),
                Intent(application, WiFiBackgroundReceiver::class.java),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE) != null
        }
    }
}
