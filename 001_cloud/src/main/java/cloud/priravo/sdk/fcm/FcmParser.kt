/*
 * Reads a push message's data map into an Action. isMessageValid accepts only data messages that
 * have no notification part and carry eid, action_type and trigger_id. createAction takes the
 * type, id, expiry and content from that map. When optional keys are missing, the subject and body
 * become empty, the url null and the payload an empty object.
 */
package cloud.priravo.sdk.fcm

import cloud.priravo.sdkv3.model.Action
import cloud.priravo.sdkv3.model.ActionType
import cloud.priravo.sdkv3.model.Content
import cloud.priravo.sdkv3.model.TransitionType
import com.google.firebase.messaging.RemoteMessage
import java.util.Date
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject

class FcmParser(remoteMessage: RemoteMessage) {

    private val remoteMessage: RemoteMessage = remoteMessage
    private val data: Map<String, String> = remoteMessage.data

    fun getTriggerId(): String? {
        return data["trigger_id"]
    }

    fun isMessageValid(): Boolean {
        // validate it does not contain a notification
        if (remoteMessage.notification != null) {
            return false
        }

        // validate it is not empty
        if (data.isNullOrEmpty()) {
            return false
        }

        // validate required keys exist
        return data.containsKey("eid") &&
            data.containsKey("action_type") &&
            data.containsKey("trigger_id")
    }

    fun createAction(): Action {
        val type = getActionType()
        val eid = getEid().toString()
        val expiry = getExpiryDate()

        return Action(
            actionType = type,
            delay = 0,
            uuid = eid,
            transitionType = TransitionType.ENTER,
            expiry = expiry.toString(),
            content = Content(
                subject = data["subject"].orEmpty(),
                body = data["body"].orEmpty(),
                url = data["url"],
                payload = getPayload()["payload"]?.jsonObject
            ),
            deliverAt = null
        )
    }

    /**
     * A missing payload key parses as "{}". Malformed JSON makes parseToJsonElement throw, and
     * createAction's .jsonObject throws if the payload is valid JSON but not an object.
     */
    private fun getPayload(): JsonObject {
        return buildJsonObject {
            put("payload", Json.parseToJsonElement(data["payload"] ?: "{}"))
        }
    }

    /**
     * A missing action_type falls back to the IN_APP type. A non-numeric value makes toInt throw
     * NumberFormatException.
     */
    private fun getActionType(): ActionType {
        return ActionType.fromType(data["action_type"]?.toInt() ?: ActionType.IN_APP.type)
    }

    /**
     * UUID.fromString throws IllegalArgumentException on a malformed eid.
     */
    private fun getEid(): UUID {
        return UUID.fromString(data["eid"])
    }

    /**
     * Example: a ttl of 3600 and a sentTime of 1000 give 3600 * 1000 + 1000 = 3601000 milliseconds
     * since the epoch.
     */
    private fun getExpiryDate(): Date {
        // TTL is in seconds, sent time in milliseconds
        return Date(remoteMessage.ttl * 1000L + remoteMessage.sentTime)
    }
}
