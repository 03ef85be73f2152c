package cloud.priravo.sdk.internal.interfaces

/**
 * Notified when the host application moves between foreground and background.
 */
interface ForegroundStateListener {

    /**
     * Indicates that the host application has been put in the foreground.
     */
    fun hostApplicationInForeground()

    /**
     * Indicates that the host application has been put in the background.
     */
    fun hostApplicationInBackground()
}
