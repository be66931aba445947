/*
 * Maps the intent action strings of app-wide broadcasts to enum entries. getByValue returns EMPTY
 * for null or unknown strings, so callers can switch on the result without null checks.
 */
package ru.welnonix.common.receiver

enum class BroadcastAction(val value: String) {
    BROADCAST_ACTION_UNAUTHORIZED("ru.welnonix.BROADCAST_ACTION_UNAUTHORIZED"),
    BROADCAST_ACTION_NO_USER_NAME("ru.welnonix.ACTION_NO_USER_NAME"),
    BROADCAST_ACTION_APP_VERSION_UPDATE("ru.welnonix.APP_VERSION_UPDATE"),
    BROADCAST_ACTION_CLOSE_ALL_ACTIVITIES("ru.welnonix.ACTION_CLOSE_ALL_ACTIVITIES"),
    BROADCAST_ACTION_CLOSE_SELECTED_ACTIVITIES("ru.welnonix.ACTION_CLOSE_SELECTED_ACTIVITIES"),
    BROADCAST_ACTION_RETURN_TO_SMS_REQUEST("ru.welnonix.ACTION_RETURN_TO_SMS_REQUEST"),
    BROADCAST_AUTH_PUSH("ru.welnonix.APPLICATION_BROADCAST_AUTH_PUSH"),
    EMPTY("");

    companion object {
        /**
         * An empty action string matches EMPTY directly, which gives the same outcome as an
         * unknown action.
         */
        fun getByValue(value: String?): BroadcastAction {
            return values().find { it.value == value } ?: EMPTY
        }
    }
}
