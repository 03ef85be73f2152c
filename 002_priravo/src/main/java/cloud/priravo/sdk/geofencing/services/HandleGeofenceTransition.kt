/*
 * Turns a geofencing event into reported events and notifications. Each triggering geofence's
 * actions for that transition are reported one by one and gathered in a set. Notifications are
 * posted only after every geofence is handled, at most one per action uuid.
 */
package cloud.priravo.sdk.geofencing.services

import androidx.core.app.NotificationManagerCompat
import cloud.priravo.sdk.notification.NotificationCreator
import cloud.priravo.sdk.utils.fromAndroidLocation
import cloud.priravo.sdkv3.SharedEntryPoint
import cloud.priravo.sdkv3.model.Action
import cloud.priravo.sdkv3.model.ActionType
import cloud.priravo.sdkv3.model.Event
import cloud.priravo.sdkv3.model.Location
import cloud.priravo.sdkv3.model.TransitionType
import com.google.android.gms.location.GeofencingEvent
import javax.inject.Inject

internal class HandleGeofenceTransition @Inject constructor(
    private val notificationCreator: NotificationCreator,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val sharedEntryPoint: SharedEntryPoint
) {

    suspend operator fun invoke(geofencingEvent: GeofencingEvent) {
        triggerEnterOrExit(geofencingEvent)
    }

    private suspend fun triggerEnterOrExit(geofencingEvent: GeofencingEvent) {
        val geofenceTransition = geofencingEvent.geofenceTransition
        // Without a triggering location, or without a geofence list, the event is dropped: nothing
        // is reported and no notification is posted.
        val location = geofencingEvent.triggeringLocation ?: return
        val notified = HashSet<Action>()

        val geofenceList = geofencingEvent.triggeringGeofences?.asIterable() ?: return
        geofenceList.forEach { geofence ->
            val actions = sharedEntryPoint.getActionsForTrigger(geofence.requestId, geofenceTransition)
                .distinctBy { it.uuid }
            // Events are per geofence. An action tied to two triggered geofences is reported
            // twice, once with each geofence id, but notified once.
            actions.forEach { action ->
                reportEvent(
                    action,
                    Location.fromAndroidLocation(location),
                    geofence.requestId,
                    TransitionType.fromType(geofenceTransition))
                notified.addAll(actions)
            }
        }

        // Notifications for everything collected are shown once, after the last geofence
        notified.distinctBy { it.uuid }.forEach {
            displayNotification(it)
        }
    }

    private suspend fun reportEvent(action: Action, location: Location, geofenceId: String, transitionType: TransitionType) {
        // The event takes its time from the location's timestamp, and the lifecycle and permission
        // states are read when it is reported.
        sharedEntryPoint.reportEvent(
            Event(action, transitionType, location,
                location.timestamp, geofenceId,
                sharedEntryPoint.lifecycle.value,
                sharedEntryPoint.locationPermission.value))
    }

    private fun displayNotification(action: Action) {
        // When notifications are disabled, nothing is posted, though the events were already
        // reported.
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            return
        }

        // DATA actions are reported but never shown.
        if (action.actionType != ActionType.DATA) {
            val notification = notificationCreator.createNotification(action)
            // The id comes from the uuid, so a later notification for the same action replaces the
            // earlier one.
            notificationManagerCompat.notify(action.uuid.hashCode(), notification)
        }
    }
}
