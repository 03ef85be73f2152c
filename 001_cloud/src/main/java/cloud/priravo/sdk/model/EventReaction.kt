/*
 * Wraps one reaction to a beacon event: isValidNow gates it by its time frames, and
 * toResolvedEvent builds a ResolvedEvent from it and a ScanEvent, using now as both resolved and
 * presentation time.
 */
package cloud.priravo.sdk.model

import cloud.priravo.sdk.action.Action
import cloud.priravo.sdk.model.server.TimeFrame
import cloud.priravo.sdk.resolver.ResolvedEvent
import cloud.priravo.sdk.scanner.ScanEvent
import java.util.UUID

internal data class EventReaction(
    val eid: String,
    val transition: Int,
    val suppressionTime: Long,
    val reportImmediately: Boolean,
    val sendOnlyOnce: Boolean,
    val timeframes: List<TimeFrame>,
) {
    /**
     * An empty timeframes list means always valid; otherwise at least one frame must contain now.
     */
    fun isValidNow(now: Long): Boolean {
        if (timeframes.isNotEmpty() && !timeframes.any {
                it.isValid(now)
            }) return false
        return true
    }

    fun toResolvedEvent(scanEvent: ScanEvent, now: Long,): ResolvedEvent {
        // Only the first frame's end becomes the expiry; suppressionTime is multiplied by 1000, so
        // 30 gives 30000 milliseconds, and an eid that is not a UUID makes UUID.fromString throw.
        val expiryDate = timeframes.firstOrNull()?.end
        return ResolvedEvent(
            action = Action(UUID.fromString(eid), expiryDate),
            suppressionTimeMillis = suppressionTime * 1000,
            sendOnlyOnce = sendOnlyOnce,
            reportImmediately = reportImmediately,
            resolvedTime = now,
            transition = scanEvent.transition,
            presentationTime = now,
            beaconId = scanEvent.beaconId,
            geohash = scanEvent.geohash
        )
    }
}
