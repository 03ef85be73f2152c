/*
 * Numeric trigger codes; OTHER, value -1, marks identifiers matching no known scheme.
 */
package cloud.priravo.sdk.internal

enum class TriggerType constructor(val value: Int) {
    OTHER(-1),
    TARGET_GROUP(0),
    GEOFENCE(1),
    WIFI_NETWORK(2)
}
