package ru.welnonix.domain.interactor.prefs

import t7.SessionRepository

/**
 * Every call delegates to the repository, and no token or session state is kept here.
 */
class SessionInteractor(
    private val repository: SessionRepository
) {

    fun getToken(): String? = repository.getToken()

    fun isLoggedIn(): Boolean = repository.isLoggedIn()

    fun clearToken() {
        repository.clearToken()
    }

    fun refreshSession() {
        repository.refreshSession()
    }

    fun hasValidSession(): Boolean = repository.hasValidSession()
}
