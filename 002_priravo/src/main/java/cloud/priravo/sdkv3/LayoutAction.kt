package cloud.priravo.sdkv3

import cloud.priravo.sdk.model.server.TimeFrame
import cloud.priravo.sdkv3.model.Action
import cloud.priravo.sdkv3.model.ActionType
import cloud.priravo.sdkv3.model.Content
import cloud.priravo.sdkv3.model.TransitionType
import java.time.Instant
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One action of the layout (interactions.json): the fields of EventReactionApiModel, plus the
 * action's type and content under the names that push messages use for them.
 */
@Serializable
internal data class LayoutAction(
    val eid: String,
    /** Bitmask of transitions: enter 1, exit 2. */
    val trigger: Int,
    @SerialName("beacons") val triggers: List<String>,
    /** Seconds; null or 0 suppresses nothing. */
    val suppressionTime: Long? = null,
    val reportImmediately: Boolean = false,
    val sendOnlyOnce: Boolean = false,
    val timeframes: List<LayoutTimeFrame> = emptyList(),
    @SerialName("action_type") val actionType: Int = ActionType.NOTIFICATION.type,
    val subject: String = "",
    val body: String = "",
    val url: String? = null,
    val payload: JsonObject? = null
) {
    fun matches(transition: TransitionType): Boolean = trigger and transition.type != 0

    /** No time frame means always valid; otherwise one frame must hold now. */
    fun isValidNow(now: Long): Boolean =
        timeframes.isEmpty() || timeframes.any { it.toTimeFrame().isValid(now) }

    fun toAction(transition: TransitionType): Action = Action(
        ActionType.fromType(actionType),
        0,
        null,
        eid,
        transition,
        timeframes.firstOrNull()?.end,
        Content(subject = subject, body = body, url = url, payload = payload)
    )
}

/** Start and end as ISO-8601 instants; a missing bound leaves that side open. */
@Serializable
internal data class LayoutTimeFrame(val start: String? = null, val end: String? = null) {
    fun toTimeFrame() = TimeFrame(start?.toDate(), end?.toDate())

    private fun String.toDate() = Date.from(Instant.parse(this))
}

@Serializable
internal data class Layout(val actions: List<LayoutAction> = emptyList())
