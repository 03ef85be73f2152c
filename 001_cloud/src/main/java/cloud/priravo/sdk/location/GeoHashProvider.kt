package cloud.priravo.sdk.location

/**
 * Provides the current location hash.
 */
internal interface GeoHashProvider {

    /**
     * Returns Geo hash for the devices current location, or null if no location is available.
     */
    val geohash: String?
}
