/*
 * Session-scoped facade that only supplies state storage; authorization logic lives in the base
 * class.
 */
package com.yandex.pay.core.auth.repository

import com.yandex.pay.core.auth.model.TokenState
import com.yandex.pay.core.di.scopes.SessionScope
import javax.inject.Inject

@SessionScope
internal class AuthFacadeImpl @Inject constructor(
    authTokenRepository: IAuthTokenRepository,
) : BaseAuthFacade(authTokenRepository) {
    /**
     * Volatile, so other threads see updates.
     */
    @Volatile override var currentState: TokenState = TokenState.Initial
        protected set
}
