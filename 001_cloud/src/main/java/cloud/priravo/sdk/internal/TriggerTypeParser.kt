package cloud.priravo.sdk.internal

object TriggerTypeParser {

    private const val GEOHASH_LENGTH = 8
    private const val GEOFENCE_ID_LENGTH = 14

    /**
     * Returns the type of the trigger
     *
     * @param proximityUuid The UUID of the sighted trigger (either an aid_*, ssid_*,
     *                      or an actual geofence trigger)
     *
     */
    fun getType(proximityUuid: String): TriggerType = when {
        // Prefix checks run before the geofence check, so an "aid_" or "ssid_" string is never
        // tested as a geofence. Prefixes are case-sensitive.
        isAid(proximityUuid) -> TriggerType.TARGET_GROUP
        isWifiNetwork(proximityUuid) -> TriggerType.WIFI_NETWORK
        isGeofence(proximityUuid) -> TriggerType.GEOFENCE

        else -> TriggerType.OTHER
    }



    /**
     * Returns true if the proximityUuid follows the AID scheme
     *
     * @param proximityUuid  should look like: "aid_9979312f0c14"
     *
     */
    private fun isAid(proximityUuid: String) = proximityUuid.startsWith("aid_")

    /**
     * Returns true if the UUID follows the SSID scheme.
     * In an SSID scheme:
     *   - 5 character "ssid_" header
     *   - The wifi network name
     *   - The wifi network BSSID (Basic Service Set ID; Tells Android which wifi network)
     *
     * @param proximityUuid should look like: "ssid_examplenet_00:00:5e:00:53:01"
     *
     */
    private fun isWifiNetwork(proximityUuid: String) = proximityUuid.startsWith("ssid_")

    /**
     * A geofence is a [geohash] with an additional 6-digit identifier. The resulting size of a geofence ID is therefore 14 characters.
     *
     * @param geofenceId    should look like: "9xsbpgkvvwhb21" or similar pattern which can be further split into
     *                             - a proper [geohash] followed by
     *                             - a 6 digit unique identifier that differentiates geofences in the SAME geohash
     *
     */
    private fun isGeofence(geofenceId: String): Boolean {

        // Geofence string length is not 14
        if (geofenceId.length != GEOFENCE_ID_LENGTH) return false

        // Geofence string has characters outside the [geohash] base32 range
        for (i in 0 until GEOHASH_LENGTH) {
            // Only lowercase letters are accepted, so an upper-case geohash makes the whole ID
            // fall through to OTHER.
            if (!geofenceId[i].isGeohashBase32Char()) return false
        }

        // Geofence partial unique identifier has characters outside the digit range
        for (i in GEOHASH_LENGTH until GEOFENCE_ID_LENGTH) {
            if (geofenceId[i] !in '0'..'9') return false
        }

        // Example: "u4pruydq123456" passes, with 8 geohash characters followed by 6 digits. Any
        // other length fails before any character is read.
        return true
    }

    /**
     * Geohash forbids a, i, l and o (to avoid confusion with numbers)
     * This Char extensions validates whether the char is contained within the set of allowed characters of base32
     */
    private fun Char.isGeohashBase32Char(): Boolean {
        return when {
            // The ten digits plus the 22 listed letters make up the 32 geohash symbols.
            this in '0'..'9' -> true
            "bcdefghjkmnpqrstuvwxyz".indexOf(this) >= 0 -> true
            else -> false
        }
    }
}
