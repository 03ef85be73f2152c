/*
 * Holds the fixed FCM topic name that FcmManager subscribes devices to.
 */
package cloud.priravo.sdk.firebase

internal object DefaultSettings {
    const val DEFAULT_FCM_TOPIC = "proxicloud"
}
