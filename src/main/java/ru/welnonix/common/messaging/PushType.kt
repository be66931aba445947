/*
 * Maps push event keys to types. getByKey matches a key exactly and case-sensitively:
 * "cancel_order" gives ORDER_STATUS_REFUSED, while null or unknown keys give DEFAULT.
 */
package ru.welnonix.common.messaging

enum class PushType(val key: String) {
    DEFAULT("default"),
    ORDER_STATUS_COMPLETE("ready_order"),
    DELIVERY_ORDER_STATUS_ACCEPT("delivery_accept_order"),
    DELIVERY_ORDER_STATUS_COMPLETE("delivery_order"),
    ORDER_STATUS_REFUSED("cancel_order"),
    NOTIFICATION("custom_event"),
    MINDBOX("mindbox"),
    AUTH_PUSH("Verify code");

    companion object {
        @JvmStatic
        fun getByKey(key: String?): PushType {
            if (key == null) return DEFAULT
            return PushType.values()
                .find { it.key == key } ?: DEFAULT
        }
    }
}
