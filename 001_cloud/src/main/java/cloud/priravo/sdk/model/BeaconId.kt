/*
 * Holds either geofence data or an extra id; each public constructor sets exactly one.
 */
package cloud.priravo.sdk.model

import cloud.priravo.sdk.geo.GeofenceData
import kotlin.jvm.JvmField

data class BeaconId private constructor(
        @JvmField
        val geofenceData: GeofenceData?,
        @JvmField
        val extraID: String?) {
    constructor(extraId: String) : this(null, extraId)
    constructor(geofenceData: GeofenceData) : this(geofenceData, null)
}
