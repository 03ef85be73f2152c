package cloud.priravo.sdk.location

/**
 * These keys define shared preferences where Proxi SDK stores latest location updates.
 */
enum class LocationStorageKeys(val prefKey: String) {
    /**
     * These strings are stored preference keys; changing them orphans previously saved locations.
     */
    PREVIOUS("cloud.priravo.preferences.previousLocation"),
    LAST_KNOWN("cloud.priravo.preferences.lastKnownLocation")
}
