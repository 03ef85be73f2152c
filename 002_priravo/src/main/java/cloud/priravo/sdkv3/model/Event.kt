package cloud.priravo.sdkv3.model

import kotlinx.serialization.Serializable

/**
 * An action reported for a trigger; appLifecycle and locationPermission are their numeric codes.
 */
@Serializable
data class Event(
    val action: Action,
    val transitionType: TransitionType,
    val location: Location?,
    val timestamp: Long,
    val triggerId: String?,
    val appLifecycle: Int,
    val locationPermission: Int
)
