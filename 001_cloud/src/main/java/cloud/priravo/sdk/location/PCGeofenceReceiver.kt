/*
 * Handles geofence broadcasts on a coroutine started by goAsync: it injects dependencies through
 * the SDK component, turns the intent into a GeofencingEvent, logs error events and passes all
 * others to handleGeofenceTransition. The companion builds the PendingIntent that targets this
 * receiver.
 */
package cloud.priravo.sdk.location

import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import cloud.priravo.sdk.ProxiCloudSdk
import cloud.priravo.sdk.geofencing.services.HandleGeofenceTransition
import cloud.priravo.sdk.logging.AndroidLogger
import cloud.priravo.sdk.utils.goAsync
import com.google.android.gms.location.GeofencingEvent
import javax.inject.Inject

/**
 * Receives [GeofencingEvent]s from the [GeofencingClient].
 */
class PCGeofenceReceiver : BroadcastReceiver() {

    @Inject
    lateinit var handleGeofenceTransition: HandleGeofenceTransition

    override fun onReceive(context: Context, intent: Intent) {
        // Injection runs before goAsync so handleGeofenceTransition is set when the block reads
        // it.
        ProxiCloudSdk.getProxiCloudComponent(context.applicationContext as Application)
            .inject(this)

        goAsync {
            // An intent without geofencing data ends the block without action.
            val geofencingEvent = extractGeofencingEvent(intent) ?: return@goAsync
            if (!handleError(geofencingEvent)) {
                handleGeofenceTransition(geofencingEvent)
            }
        }
    }

    /**
     * Returns true after logging the error code, telling the caller to skip transition handling.
     */
    private fun handleError(geofencingEvent: GeofencingEvent): Boolean {
        if (geofencingEvent.hasError()) {
            AndroidLogger.logError("Geofence Error: ", geofencingEvent.errorCode)
            return true
        }
        return false
    }

    private fun extractGeofencingEvent(intent: Intent): GeofencingEvent? {
        return GeofencingEvent.fromIntent(intent)
    }

    companion object {
        fun getGeofencePendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, PCGeofenceReceiver::class.java)
            // From Android 12 the intent must be mutable so Play services can add the event
            // extras; request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent.
            return PendingIntent.getBroadcast(
                context, 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }
    }
}
