package cloud.priravo.sdk.advertisingid

/**
 * Contract for advertising ID lookup; DEFAULT_AID stands in whenever no real ID is given.
 */
internal interface AidRetriever {
    companion object {
        const val DEFAULT_AID = "00000000-0000-0000-0000-000000000000"
    }

    /**
     * Returns [DEFAULT_AID] instead of the AID if 'Limit Ad Tracking' is enabled
     */
    suspend fun getAdvertisingIdentifier(): String?
}
