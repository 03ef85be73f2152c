package cloud.priravo.sdk.lifecycle.model

/**
 * Each constant carries a fixed numeric code: FOREGROUND is 0, BACKGROUND is 1.
 */
enum class Lifecycle(val value: Int) {
    /**
     * Represents the foreground state of an Android application.
     */
    FOREGROUND(0),

    /**
     * Represents the background state of an Android application.
     */
    BACKGROUND(1),
}
