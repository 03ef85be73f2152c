/*
 * Handles one Play services geofencing event. For each triggering geofence, it looks up the
 * actions tied to that geofence's request ID and transition, and reports one event per action. It
 * then shows one notification per distinct action and restarts geofence monitoring from the
 * triggering location. Events are reported per geofence, so an action shared by two geofences is
 * reported twice but notified once.
 */
package cloud.priravo.sdk.geofencing.services

import android.location.Location

import androidx.core.app.NotificationManagerCompat

import cloud.priravo.sdk.lifecycle.services.GetLifecycle
import cloud.priravo.sdk.location.PCGeofenceManager
import cloud.priravo.sdk.location.services.GetLocationEnum
import cloud.priravo.sdk.notification.NotificationCreator
import cloud.priravo.sdk.utils.fromAndroidLocation
import cloud.priravo.sdkv3.PCShared
import cloud.priravo.sdkv3.model.Action
import cloud.priravo.sdkv3.model.ActionType
import cloud.priravo.sdkv3.model.Event
import cloud.priravo.sdkv3.model.PCLocation
import cloud.priravo.sdkv3.model.TransitionType

import com.google.android.gms.location.GeofencingEvent

import javax.inject.Inject

internal class HandleGeofenceTransition @Inject constructor(
    private val getLifecycle: GetLifecycle,
    private val getLocationEnum: GetLocationEnum,
    private val notificationCreator: NotificationCreator,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val pcShared: PCShared,
    private val pcGeofenceManager: PCGeofenceManager
) {
    suspend operator fun invoke(geofencingEvent: GeofencingEvent) {
        triggerEnterOrExit(geofencingEvent)
    }

    private suspend fun triggerEnterOrExit(geofencingEvent: GeofencingEvent) {
        val geofenceTransition = geofencingEvent.geofenceTransition
        // Without a triggering location, the whole event is dropped: nothing is reported or
        // notified, and monitoring is not restarted.
        val location = geofencingEvent.triggeringLocation ?: return
        val triggeredActions = hashSetOf<Action>()

        geofencingEvent
            .triggeringGeofences
            ?.forEach { geofence ->
                val actions = pcShared.getActionsForTrigger(geofence.requestId, geofenceTransition)
                    .distinctBy { it.uuid }

                actions.forEach { action ->
                    reportEvent(
                        action,
                        PCLocation.fromAndroidLocation(location),
                        geofence.requestId,
                        TransitionType.fromInt(geofenceTransition)
                    )
                }

                // Actions from every geofence are collected here so that notifications wait until
                // all events are reported.
                triggeredActions.addAll(actions)
            }

        // Show each triggered action once, after all geofences were handled
        triggeredActions
            .distinctBy { it.uuid }
            .forEach { displayNotification(it) }

        // Runs after the events and notifications, and only when a triggering location was
        // present.
        startMonitoring(location)
    }

    private suspend fun reportEvent(
        action: Action,
        location: PCLocation,
        geofenceId: String,
        transitionType: TransitionType
    ) {
        // The location's timestamp doubles as rssiTimestamp, and the lifecycle and
        // location-service states are read at report time.
        val pcEvent = Event(
            action = action,
            transitionType = transitionType,
            pcLocation = location,
            rssiTimestamp = location.timestamp,
            geofenceId = geofenceId,
            pcLifecycleState = getLifecycle().value,
            pcLocationServiceState = getLocationEnum().value
        )
        pcShared.reportEvent(pcEvent)
    }

    private fun displayNotification(action: Action) {
        // With notifications disabled, the action is skipped here, although its event was already
        // reported.
        if (!notificationManagerCompat.areNotificationsEnabled()) return

        // DATA actions never produce a notification.
        if (action.actionType != ActionType.DATA) {
            val notification = notificationCreator.createNotification(action)
            // The notification ID comes from the uuid's hash, so the same action posted again
            // replaces its earlier notification instead of stacking.
            notificationManagerCompat.notify(action.uuid.hashCode(), notification)
        }
    }

    private suspend fun startMonitoring(location: Location) {
        pcGeofenceManager.startMonitoring(location)
    }
}
