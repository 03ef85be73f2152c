/*
 * Enumerates transition kinds, each carrying a fixed integer type code.
 */
package cloud.priravo.sdk.scanner

enum class EventTransition(val type: Int) {
    ENTER(1),
    EXIT(2),
    ENTER_EXIT(3),
}
