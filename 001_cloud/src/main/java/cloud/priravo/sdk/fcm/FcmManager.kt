/*
 * Turns an incoming push message into a shown notification and a reported event. handleMessage
 * builds an Action with FcmParser and passes it to NotificationCreator. It then bundles that same
 * action with the current location, app lifecycle state and location permission into an Event for
 * SharedEntryPoint.
 */
package cloud.priravo.sdk.fcm

import cloud.priravo.sdk.lifecycle.services.GetLifecycle
import cloud.priravo.sdk.location.GetLocation
import cloud.priravo.sdk.location.services.GetLocationEnum
import cloud.priravo.sdk.notification.NotificationCreator
import cloud.priravo.sdk.utils.fromAndroidLocation
import cloud.priravo.sdkv3.SharedEntryPoint
import cloud.priravo.sdkv3.model.Event
import cloud.priravo.sdkv3.model.Location as PCLocation
import cloud.priravo.sdkv3.model.TransitionType
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class FcmManager @Inject constructor(
    private val getLocation: GetLocation,
    private val notificationCreator: NotificationCreator,
    private val getLocationEnum: GetLocationEnum,
    private val getLifecycle: GetLifecycle,
    private val sharedEntryPoint: SharedEntryPoint
) {
    suspend fun handleMessage(remoteMessage: RemoteMessage) {
        val fcmParser = FcmParser(remoteMessage)
        val action = fcmParser.createAction()

        // The notification goes out before the location lookup, so a slow or failed lookup cannot
        // delay it.
        notificationCreator.notify(action = action)

        // The event is reported even when no location is available
        val location = getLocation()
            .getOrNull()
            ?.let { PCLocation.fromAndroidLocation(it) }

        // Push-triggered events are recorded as ENTER transitions. The timestamp is the time of
        // handling, not the message's sent time.
        val event = Event(
            action = action,
            timestamp = System.currentTimeMillis(),
            triggerId = fcmParser.getTriggerId(),
            location = location,
            transitionType = TransitionType.ENTER,
            appLifecycle = getLifecycle().value,
            locationPermission = getLocationEnum().value
        )

        sharedEntryPoint.reportEvent(event = event)
    }
}
