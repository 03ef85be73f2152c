/*
 * Location permission levels, each with a fixed integer code that LocationInfo sends in custom
 * events.
 */
package cloud.priravo.sdk.location.model

enum class LocationPermission(val value: Int) {
    NONE(0),
    WHEN_IN_USE_FINE(1),
    ALWAYS_FINE(2),
    WHEN_IN_USE_COARSE(3),
    ALWAYS_COARSE(4),
}
