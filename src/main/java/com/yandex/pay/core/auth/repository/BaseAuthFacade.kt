/*
 * Coordinates authorization: authorize and logout update the repository, then the currentState
 * field, then emit on two shared flows, one carrying state changes and one carrying save and clear
 * events. Subclasses only provide storage for currentState. Because the state flow replays
 * nothing, new subscribers receive currentState first through onSubscription.
 */
package com.yandex.pay.core.auth.repository

import androidx.annotation.MainThread
import com.yandex.pay.core.auth.model.AuthTokenEvent
import com.yandex.pay.core.auth.model.OAuthToken
import com.yandex.pay.core.auth.model.TokenState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription

internal abstract class BaseAuthFacade(
    private val authTokenRepository: IAuthTokenRepository,
) : IAuthFacade {
    /**
     * No replay; up to two unread states buffer, dropping the oldest, so emit never suspends.
     */
    private val tokenStateInternal = MutableSharedFlow<TokenState>(
        replay = 0,
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Each subscriber first gets the current state, then later emissions.
     */
    override val tokenState: Flow<TokenState> = tokenStateInternal
        .onSubscription { emit(currentState) }

    abstract override var currentState: TokenState
        protected set

    private val authTokenEventsInternal = MutableSharedFlow<AuthTokenEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val authTokenEvents: Flow<AuthTokenEvent> = authTokenEventsInternal
    override val isAuthorized: Boolean get() = currentState is TokenState.Authorized

    @MainThread
    override suspend fun authorize(token: OAuthToken, isYandexoid: Boolean) {
        // Same token does nothing; no stored token saves it; a different token clears first, so
        // subscribers see Empty before the new Authorized state.
        when (authTokenRepository.getAuthToken()) {
            token -> Unit
            null -> auth(token, isYandexoid)
            else -> {
                clearToken()
                auth(token, isYandexoid)
            }
        }
    }

    override suspend fun logout() {
        clearToken()
        authTokenEventsInternal.emit(AuthTokenEvent.ClearedToken)
    }

    private suspend fun auth(token: OAuthToken, isYandexoid: Boolean) {
        authTokenRepository.saveToken(token)
        val authorizedState = TokenState.Authorized(token, isYandexoid)
        // Set before emitting so onSubscription readers see the new state.
        currentState = authorizedState
        tokenStateInternal.emit(authorizedState)
        authTokenEventsInternal.emit(AuthTokenEvent.SavedToken)
    }

    private suspend fun clearToken() {
        authTokenRepository.invalidateToken()
        currentState = TokenState.Empty
        tokenStateInternal.emit(TokenState.Empty)
    }
}
