/*
 * A no-op implementation of the package's own LocationManager interface.
 */
package cloud.priravo.sdk.location

class DummyLocationManager : LocationManager {

    override fun registerLocationUpdates() {
    }

    override fun unregisterLocationUpdates() {
    }
}
