package cloud.priravo.sdkv3.model

import com.google.android.gms.location.Geofence

/**
 * type is Play services' geofence transition code; a dwell counts as an enter.
 */
enum class TransitionType(val type: Int) {
    ENTER(Geofence.GEOFENCE_TRANSITION_ENTER),
    EXIT(Geofence.GEOFENCE_TRANSITION_EXIT);

    companion object {
        fun fromType(type: Int): TransitionType =
            if (type == Geofence.GEOFENCE_TRANSITION_EXIT) EXIT else ENTER
    }
}
