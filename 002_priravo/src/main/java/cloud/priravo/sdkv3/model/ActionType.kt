package cloud.priravo.sdkv3.model

/**
 * type is the code that layouts and push messages carry in action_type.
 */
enum class ActionType(val type: Int) {
    NOTIFICATION(1),
    WEBSITE(2),
    IN_APP(3),
    DATA(4);

    companion object {
        fun fromType(type: Int): ActionType =
            values().firstOrNull { it.type == type } ?: throw IllegalArgumentException("Unknown action type $type")
    }
}
