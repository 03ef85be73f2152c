/*
 * Enumerates location permission levels, each carrying an integer code and a string name; the
 * companion lookup turns an integer code back into its level.
 */
package cloud.priravo.sdk.domain.model

/**
 * Location permission levels
 */
enum class LocationPermissionLevel(val value: Int) {
    NONE(0),
    FOREGROUND_FINE(1),
    BACKGROUND_FINE(2),
    FOREGROUND_COARSE(3),
    BACKGROUND_COARSE(4);

    /**
     * String form of this level
     */
    val stringValue: String
        get() = when (this) {
            NONE -> "none"
            FOREGROUND_FINE -> "whenInUse"
            BACKGROUND_FINE -> "always"
            FOREGROUND_COARSE -> "whenInUseCoarse"
            BACKGROUND_COARSE -> "alwaysCoarse"
        }

    companion object {
        fun valueOf(value: Int): LocationPermissionLevel? {
            // Yields null for an unknown code, so valueOf(5) returns null.
            return entries.firstOrNull { it.value == value }
        }
    }
}
