/*
 * Lists the reminder alarm actions by their intent action strings. getByValue falls back to EMPTY
 * for null, empty or unknown values.
 */
package ru.welnonix.common.receiver

enum class AlarmNotificationKey(val value: String) {
    ACTION_REMIND_USE_APP("ru.welnonix.remind_use_app"),
    ACTION_REMIND_MAKE_ORDER("ru.welnonix.remind_make_order"),
    ACTION_REMIND_INVITE_FRIENDS("ru.welnonix.remind_invite_friends"),
    ACTION_REMIND_EMAIL_IS_EMPTY("ru.welnonix.remind_email_is_empty"),
    EMPTY("");

    companion object {
        fun getByValue(value: String?): AlarmNotificationKey =
                values().find { it.value == value } ?: EMPTY

    }

}
