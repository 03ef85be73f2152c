/*
 * Declares the contract for turning location update delivery on and off.
 */
package cloud.priravo.sdk.location

interface PCLocationManager {
    fun registerLocationUpdates()
    fun unregisterLocationUpdates()
}
