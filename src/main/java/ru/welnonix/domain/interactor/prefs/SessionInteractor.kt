/*
 * Passes each call through to one SessionRepository method. isLoggedIn reads isEnabled, and
 * hasValidSession reads isActive.
 */
package ru.welnonix.domain.interactor.prefs

import repository.SessionRepository

class SessionInteractor(
    private val repository: SessionRepository
) {

    fun getToken(): String? = repository.getToken()

    fun isLoggedIn(): Boolean = repository.isEnabled()

    fun clearToken() {
        repository.endSession()
    }

    fun refreshSession() {
        repository.startSession()
    }

    fun hasValidSession(): Boolean = repository.isActive()
}
