/*
 * Session count, counting date and reminder flag; each defaults to zero or false.
 */
package ru.welnonix.domain.model.loyalty

data class SessionsWithDisabledNotificationsInfo(
    val sessionsCount: Int = 0,
    val countingDate: Long = 0L,
    val isReminderEnabled: Boolean = false,
)
