/*
 * Receives geofence broadcasts from Play services and passes events that carry no error on to
 * HandleGeofenceTransition. The companion builds the pending intent that GeofenceManagerImpl uses
 * for both removing and adding geofences, which ties registrations to this receiver. Each
 * broadcast first injects the receiver's fields from the SDK component, then handles the event
 * inside goAsync.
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
import cloud.priravo.sdk.utils.goAsync
import cloud.priravo.sdkv3.logger.Logger

import com.google.android.gms.location.GeofencingEvent

import javax.inject.Inject

internal class GeofenceReceiver : BroadcastReceiver() {

    @Inject
    lateinit var handleGeofenceTransition: HandleGeofenceTransition

    @Inject
    lateinit var logger: Logger

    override fun onReceive(context: Context, intent: Intent) {
        val applicationContext = context.applicationContext as Application

        // The system instantiates receivers, so the lateinit fields are filled here, before the
        // goAsync block reads them.
        ProxiCloudSdk.getProxiCloudComponent(applicationContext).inject(this)

        goAsync {
            // fromIntent returns null for an intent without geofencing data, and such broadcasts
            // are dropped.
            val geofencingEvent = extractGeofencingEvent(intent) ?: return@goAsync
            val hasError = handleError(geofencingEvent)
            if (hasError) return@goAsync
            handleGeofenceTransition(geofencingEvent)
        }
    }

    private fun handleError(geofencingEvent: GeofencingEvent): Boolean {
        return if (geofencingEvent.hasError()) {
            logger.logError("Error while receiving geofencing event ", geofencingEvent.errorCode)
            true
        } else {
            false
        }
    }

    private fun extractGeofencingEvent(intent: Intent) = GeofencingEvent.fromIntent(intent)

    companion object {

        public fun getGeofencePendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, GeofenceReceiver::class.java)

            // From API S a PendingIntent must declare its mutability. It is mutable so Play
            // services can add the event extras when it fires. Because the request code 0 and the
            // intent never change, every call yields the same PendingIntent, updated in place.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    context, 0, intent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getBroadcast(
                    context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }
    }
}
