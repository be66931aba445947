package app.feature.interactor

import io.reactivex.Observable
import ru.welnonix.domain.model.loyalty.SessionsWithDisabledNotificationsInfo

/**
 * The launch session of the app: its id, sent with every request and every recommendation event,
 * and the count of sessions that ran with notifications disabled.
 */
interface LaunchSessionInteractor {

    /** Emits the id of every new session. */
    fun observeSessions(): Observable<*>

    fun getSessionsWithDisabledNotifications(): SessionsWithDisabledNotificationsInfo

    /** The id of the current session. */
    fun getSessionToken(): String

    /** Ends the current session, so the next read starts a new one. */
    fun clearSessions()

    fun setNotificationsEnabled(enabled: Boolean)

    fun disableNotifications()
}
