package app.analytics

import app.data.LaunchSessionRepository
import app.feature.interactor.LaunchSessionInteractor
import io.reactivex.Observable
import ru.welnonix.domain.model.loyalty.SessionsWithDisabledNotificationsInfo

/**
 * Every call is passed straight to LaunchSessionRepository.
 */
class SessionNotificationInteractorImpl(
    private val repository: LaunchSessionRepository,
) : LaunchSessionInteractor {

    /**
     * The element type is not fixed, so subscribers must cast what they receive.
     */
    override fun observeSessions(): Observable<*> {
        return repository.observeSessions()
    }

    override fun getSessionsWithDisabledNotifications(): SessionsWithDisabledNotificationsInfo {
        return repository.getSessionsWithDisabledNotifications()
    }

    override fun getSessionToken(): String {
        return repository.getSessionToken()
    }

    override fun clearSessions() {
        repository.clearSessions()
    }

    override fun setNotificationsEnabled(enabled: Boolean) {
        repository.setNotificationsEnabled(enabled)
    }

    override fun disableNotifications() {
        // This uses setNotificationsEnabledState, a different repository method from
        // setNotificationsEnabled.
        repository.setNotificationsEnabledState(enabled = false)
    }

}
