/*
 * A PCLocationManager whose register and unregister calls do nothing.
 */
package cloud.priravo.sdk.location

class DummyLocationManager : PCLocationManager {
    override fun registerLocationUpdates() = Unit
    override fun unregisterLocationUpdates() = Unit
}
