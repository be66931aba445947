package repository

import io.reactivex.Observable
import ru.welnonix.domain.model.loyalty.SessionsWithDisabledNotificationsInfo

/**
 * The launch session id and the tally of sessions that ran with notifications disabled.
 */
interface LaunchSessionRepository {

    fun observeSessions(): Observable<String>

    fun getInfo(): SessionsWithDisabledNotificationsInfo

    /** The id of the current session. */
    fun getStoredValue(): String

    fun clearSessions()

    /**
     * Counts one more session with notifications disabled; with [wasAlreadySaved] the tally starts
     * over instead.
     */
    fun recordSession(wasAlreadySaved: Boolean)

    fun saveInfo(disableNotifications: Boolean)
}
