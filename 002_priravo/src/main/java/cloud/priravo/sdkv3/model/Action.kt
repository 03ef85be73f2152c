package cloud.priravo.sdkv3.model

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * One action of the layout or of a push message. uuid is its eid; instanceUuid names this one
 * occurrence of it, as reported and shown.
 */
@Serializable
data class Action(
    val actionType: ActionType,
    val delay: Long,
    val deliverAt: String?,
    val uuid: String,
    val transitionType: TransitionType,
    val expiry: String?,
    val content: Content,
    val instanceUuid: String = UUID.randomUUID().toString()
)
