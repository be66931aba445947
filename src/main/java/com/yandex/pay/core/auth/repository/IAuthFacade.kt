package com.yandex.pay.core.auth.repository

import com.yandex.pay.core.auth.model.AuthTokenEvent
import com.yandex.pay.core.auth.model.OAuthToken
import com.yandex.pay.core.auth.model.TokenState
import kotlinx.coroutines.flow.Flow

internal interface IAuthFacade {

    /**
     * Token state subscription. Returns last known token state on subscription
     * */
    val tokenState: Flow<TokenState>

    val currentState: TokenState

    /**
     * Emits SavedToken when a new token is stored and ClearedToken after logout. There is no
     * replay, so only current subscribers receive these.
     */
    val authTokenEvents: Flow<AuthTokenEvent>

    /**
     * True only while currentState is Authorized.
     */
    val isAuthorized: Boolean

    /**
     * Preserve [token] in local storage and notify subscribers
     * that new token is available with [isYandexoid] flag
     *
     * New event appears in [tokenState] flow
     * */
    suspend fun authorize(
        token: OAuthToken,
        isYandexoid: Boolean
    )

    /**
     * Try to forget that saved token is still available
     * New event appears in [tokenState] flow
     * */
    suspend fun logout()
}
