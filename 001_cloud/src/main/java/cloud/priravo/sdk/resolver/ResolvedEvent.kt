/*
 * Carries one resolved beacon event: its action, suppression window in milliseconds, report flags
 * and the transition, beacon and geohash it came from.
 */
package cloud.priravo.sdk.resolver

import cloud.priravo.sdk.action.Action
import cloud.priravo.sdk.model.BeaconId

internal data class ResolvedEvent(
    val action: Action,
    val suppressionTimeMillis: Long,
    val sendOnlyOnce: Boolean,
    val reportImmediately: Boolean,
    var resolvedTime: Long,

    var transition: Int,
    var presentationTime: Long,
    var beaconId: BeaconId,
    var geohash: String? = null,
)
