/*
 * States of the auth token: Initial and Empty carry no data, while Authorized holds the token and
 * the isYandexoid flag.
 */
package com.yandex.pay.core.auth.model

sealed interface TokenState {
    data object Initial : TokenState
    data object Empty : TokenState
    data class Authorized(
        val token: OAuthToken,
        val isYandexoid: Boolean,
    ) : TokenState
}
