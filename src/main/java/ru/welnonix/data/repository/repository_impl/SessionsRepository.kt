/*
 * Stores the launch session count and the notification reminder state through SessionPrefs. Each
 * recorded session either bumps the count or replaces the stored info.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Observable
import org.joda.time.LocalDate
import ru.welnonix.data.prefs.source.SessionPrefs
import ru.welnonix.domain.model.loyalty.SessionsWithDisabledNotificationsInfo
import repository.LaunchSessionRepository

class SessionsRepository(private val dataSource: SessionPrefs) : LaunchSessionRepository {
    override fun observeSessions(): Observable<String> = dataSource.observeSessionIds()
    override fun getInfo() = dataSource.getNotificationsInfo()
    override fun getStoredValue(): String = dataSource.getSessionId()

    override fun clearSessions() = dataSource.resetSessionId()

    /**
     * If the session was already saved, the info is replaced by a fresh record that holds only the
     * date and the reminder value, so sessionsCount takes the constructor default.
     */
    override fun recordSession(wasAlreadySaved: Boolean) {
        if (wasAlreadySaved) {
            saveInfo(disableNotifications = true)
        } else {
            dataSource.setNotificationsInfo(buildUpdatedInfo())
        }
    }

    override fun saveInfo(disableNotifications: Boolean) {
        dataSource.setNotificationsInfo(
            info = SessionsWithDisabledNotificationsInfo(
                countingDate = System.currentTimeMillis(),
                isReminderEnabled = disableNotifications
            )
        )
    }

    private fun buildUpdatedInfo(): SessionsWithDisabledNotificationsInfo {
        val info = dataSource.getNotificationsInfo()
        val lastSessionDate = LocalDate(info.countingDate)
        val currentDate = LocalDate()

        // The condition reduces to a different calendar day or an already enabled reminder. For
        // example, info dated yesterday with count 2 yields count 3, the current time and the
        // reminder on. Only a same-day record with the reminder off takes the else branch, which
        // leaves the reminder at the constructor default.
        return if (currentDate == lastSessionDate && info.isReminderEnabled || currentDate != lastSessionDate) {
            SessionsWithDisabledNotificationsInfo(
                sessionsCount = info.sessionsCount + 1,
                countingDate = System.currentTimeMillis(),
                isReminderEnabled = true
            )
        } else {
            SessionsWithDisabledNotificationsInfo(
                sessionsCount = info.sessionsCount + 1,
                countingDate = System.currentTimeMillis()
            )
        }
    }
}
