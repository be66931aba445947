/*
 * Forwards launch session queries and updates straight to LaunchSessionRepository, with no logic
 * or caching of its own. The session stream is exposed with an unspecified element type.
 */
package app.analytics

import repository.LaunchSessionRepository
import app.feature.interactor.LaunchSessionInteractor
import io.reactivex.Observable
import ru.welnonix.domain.model.loyalty.SessionsWithDisabledNotificationsInfo

class SessionNotificationInteractorImpl(
    private val repository: LaunchSessionRepository,
) : LaunchSessionInteractor {

    override fun observeSessions(): Observable<*> {
        return repository.observeSessions()
    }

    override fun getSessionsWithDisabledNotifications(): SessionsWithDisabledNotificationsInfo {
        return repository.getInfo()
    }

    override fun getSessionToken(): String {
        return repository.getStoredValue()
    }

    override fun clearSessions() {
        repository.clearSessions()
    }

    override fun setNotificationsEnabled(enabled: Boolean) {
        // The flag is passed unchanged as the repository's wasAlreadySaved argument.
        repository.recordSession(wasAlreadySaved = enabled)
    }

    override fun disableNotifications() {
        repository.saveInfo(disableNotifications = false)
    }

}
