/*
 * Contract for starting and stopping background location updates for the SDK.
 */
package cloud.priravo.sdk.location

internal interface LocationManager {
    fun registerLocationUpdates()
    fun unregisterLocationUpdates()
}
