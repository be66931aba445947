/*
 * Auth facade whose starting state comes from the stored token. A non-blank token gives Authorized
 * with isYandexoid false, and a missing or blank token gives Empty.
 */
package com.yandex.pay.core.auth.repository

import com.yandex.pay.core.auth.model.TokenState
import com.yandex.pay.core.di.scopes.SessionScope
import javax.inject.Inject

@SessionScope
internal class ExternalAuthFacadeImpl @Inject constructor(
    private val authTokenRepository: IAuthTokenRepository
) : BaseAuthFacade(authTokenRepository) {

    /**
     * Volatile, so a state written on one thread is visible to readers on other threads.
     */
    @Volatile
    override var currentState: TokenState = initTokenState
        protected set

    private val initTokenState get() = authTokenRepository.getAuthToken()?.takeIf { it.value.isNotBlank() }?.let {
        TokenState.Authorized(token = it, isYandexoid = false)
    } ?: TokenState.Empty
}
