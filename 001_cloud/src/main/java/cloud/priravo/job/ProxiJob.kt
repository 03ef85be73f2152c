/*
 * Defines the contract every scheduled job implements, receiving an optional JSON payload.
 */
package cloud.priravo.job

internal interface ProxiJob {

    fun performWork(dataJson: String?)
}
