/*
 * Maps the string key of an incoming push message to an event type, and returns DEFAULT when the
 * key is null or matches no entry.
 */
package ru.welnonix.messaging

import kotlin.jvm.JvmStatic

enum class PushEventType(val key: String) {
    DEFAULT("default"),
    ORDER_STATUS_COMPLETE("ready_order"),
    DELIVERY_ORDER_STATUS_ACCEPT("delivery_accept_order"),
    DELIVERY_ORDER_STATUS_COMPLETE("delivery_order"),
    ORDER_STATUS_REFUSED("cancel_order"),
    ORDER_RATE("review_order"),
    NOTIFICATION("custom_event"),
    MINDBOX("mindbox"),
    AUTH_PUSH("Verify code");

    companion object {
        @JvmStatic
        fun getByKey(key: String?): PushEventType {
            if (key == null) return DEFAULT

            // Matching is exact and case-sensitive, so "verify code" would not select AUTH_PUSH.
            for (value in PushEventType.entries) {
                if (value.key == key) return value
            }

            return DEFAULT
        }
    }
}
