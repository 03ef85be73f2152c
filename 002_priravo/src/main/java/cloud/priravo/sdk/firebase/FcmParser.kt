/*
 * Reads an FCM data map into an Action with a fixed ENTER transition and an expiry equal to send
 * time plus TTL. isMessageValid should gate createAction, since the eid and action_type lookups
 * assume those keys exist.
 */
package cloud.priravo.sdk.firebase

import cloud.priravo.sdkv3.model.Action
import cloud.priravo.sdkv3.model.ActionType
import cloud.priravo.sdkv3.model.Content
import cloud.priravo.sdkv3.model.TransitionType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import java.util.Date
import java.util.UUID

internal class FcmParser(
    private val data: Map<String, String>,
    private val ttl: Int,
    private val sentTime: Long,
    private val isDataMessage: Boolean
) {
    fun createAction(): Action {
        return Action(
            getActionType(),
            0,
            null,
            getEid().toString(),
            TransitionType.ENTER,
            getExpiryDate().toString(),
            Content(
                subject = data["subject"].orEmpty(),
                body = data["body"].orEmpty(),
                url = data["url"],
                payload = getPayload()["payload"]?.jsonObject
            )
        )
    }

    /**
     * Parses the payload string into JSON, using an empty object when the key is absent. Malformed
     * JSON throws.
     */
    private fun getPayload() = buildJsonObject {
        val payload = data["payload"] ?: "{}"
        put("payload", Json.parseToJsonElement(payload))
    }

    private fun getActionType(): ActionType {
        val value = data["action_type"]
        // A missing type defaults to IN_APP, and a non-numeric value throws NumberFormatException.
        return ActionType.fromType(if (value != null) value.toInt() else ActionType.IN_APP.type)
    }

    private fun getEid(): UUID {
        return UUID.fromString(data["eid"])
    }

    private fun getExpiryDate(): Date {
        // Multiplying by 1000L keeps the sum in Long; e.g. sentTime 1000000 and ttl 60 give
        // 1060000.
        return Date(sentTime + ttl * 1000L)
    }

    fun getTriggerId(): String? {
        return data["trigger_id"]
    }

    fun isMessageValid(): Boolean {
        return isDataMessage && data.isNotEmpty() && data.containsKey("eid") && data.containsKey("action_type")
    }
}
