/*
 * Immutable value type pairing a subject, body, timestamp and integer trigger.
 */
package cloud.priravo.sdk.logging

data class LoggingEvent(
    val subject: String,
    val body: String,
    val time: Long,
    val trigger: Int)
