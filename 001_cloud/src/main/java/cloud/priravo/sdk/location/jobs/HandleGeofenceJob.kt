/*
 * Processes geofence transition intents delivered through the job queue. Dependencies are injected
 * in onCreate, enqueue schedules the work, and onHandleWork decodes a GeofencingEvent and reports
 * one Event for each matching action of each triggering geofence. Each geofence's request id is
 * used as the trigger id for looking up actions in PCShared. Each transition is mapped to EXIT or
 * ENTER. Actions are collected across all geofences, so a notification is posted once per action
 * uuid, while DATA actions only produce reported events.
 */
package cloud.priravo.sdk.location.jobs

import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.core.app.FixedJobIntentService
import androidx.core.app.NotificationManagerCompat
import cloud.priravo.sdk.ProxiCloudSdk
import cloud.priravo.sdk.lifecycle.services.GetLifecycle
import cloud.priravo.sdk.location.services.EnteredGeofencesStorage
import cloud.priravo.sdk.location.services.GetLocationEnum
import cloud.priravo.sdk.notification.NotificationCreator
import cloud.priravo.sdk.utils.MetaDataParser
import cloud.priravo.sdk.utils.fromAndroidLocation
import cloud.priravo.sdkv3.PCShared
import cloud.priravo.sdkv3.model.Action
import cloud.priravo.sdkv3.model.ActionType
import cloud.priravo.sdkv3.model.Event
import cloud.priravo.sdkv3.model.PCLocation
import cloud.priravo.sdkv3.model.TransitionType
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import javax.inject.Inject

/**
 * Handles geofence events using [GeofencingEvent]s.
 */
class HandleGeofenceJob : FixedJobIntentService() {

    /**
     * Injection must run here, before onHandleWork reads any lateinit field; otherwise those reads
     * throw UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        super.onCreate()
        ProxiCloudSdk.getProxiCloudComponent(application).inject(this)
    }

    companion object {
        fun enqueue(context: Context, geofenceResult: Intent) {
            // The job id comes from the class name, so every enqueue of this class shares one
            // fixed id; a null qualifiedName would hash to 0.
            enqueueWork(context, HandleGeofenceJob::class.java, HandleGeofenceJob::class.qualifiedName.hashCode(), geofenceResult)
        }
    }

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var getLocationEnum: GetLocationEnum

    @Inject
    lateinit var getLifecycle: GetLifecycle

    @Inject
    lateinit var enteredGeofencesStorage: EnteredGeofencesStorage

    @Inject
    lateinit var metaDataParser: MetaDataParser

    override fun onHandleWork(intent: Intent) {
        // A null event, meaning the intent carries no geofencing data, ends the work silently.
        val geofencingEvent = GeofencingEvent.fromIntent(intent) ?: return

        if (geofencingEvent.hasError()) {
            val errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
            Log.e(TAG, errorMessage)
            return
        }

        val geofenceTransition = geofencingEvent.geofenceTransition
        val location = geofencingEvent.triggeringLocation

        val notificationCreator = NotificationCreator(application, metaDataParser)
        val triggeredActions: HashSet<Action> = HashSet()

        geofencingEvent.triggeringGeofences?.forEach { geofence ->
            val isEnter = geofenceTransition != Geofence.GEOFENCE_TRANSITION_EXIT
            // Any transition other than EXIT, such as dwell, is passed as an enter; when the
            // storage call returns false the geofence is skipped and produces neither events nor
            // notifications.
            if (!enteredGeofencesStorage(geofence.requestId, isEnter)) {
                return@forEach
            }

            // The request id doubles as the trigger id; actions are fetched for it and the
            // transition type, then deduplicated by uuid so one geofence never reports the same
            // action twice.
            val triggerId = geofence.requestId

            val actions =
                PCShared.getActionsForTrigger(triggerId, if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) TransitionType.EXIT.type else TransitionType.ENTER.type).distinctBy { it.uuid }

            actions.forEach {
                // An event is reported for every action, DATA actions included; a null triggering
                // location yields an event without a location.
                PCShared.reportEvent(
                    Event(
                        action = it,
                        trigger = if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) TransitionType.EXIT else TransitionType.ENTER,
                        location = location?.let { triggeringLocation -> PCLocation.fromAndroidLocation(triggeringLocation) },
                        timestamp = System.currentTimeMillis(),
                        trigger_id = triggerId,
                        lifecycle = getLifecycle().value,
                        locationEnum = getLocationEnum().value
                    )
                )
            }
            // An action matched by two geofences can enter this set twice if the instances differ,
            // so the uuid dedup below is what limits it to one notification.
            triggeredActions.addAll(actions)
        }

        // Show a notification for each distinct triggered action that is not a data action
        triggeredActions.distinctBy { it.uuid }.forEach {
            if (it.actionType != ActionType.DATA) {
                // Creates and shows notification based on action
                val notification = notificationCreator.createNotification(it)
                // Because the uuid hash is the notification id, a later notification for the same
                // action replaces the earlier one instead of stacking.
                NotificationManagerCompat.from(this.application)
                    .notify(it.uuid.hashCode(), notification)
            }
        }
    }

}
