/*
 * One-shot commands that AuthFragment handles by launching the login or user-selection flow.
 */
package com.yandex.pay.feature.auth.impl.internal.presentation

internal sealed interface AuthSideEffect {
    object OpenYandexAuth : AuthSideEffect
    object SelectUser : AuthSideEffect
}
