package cloud.priravo.sdk.internal.interfaces

/**
 * The time now, in epoch milliseconds.
 */
fun interface Clock {
    fun now(): Long
}
