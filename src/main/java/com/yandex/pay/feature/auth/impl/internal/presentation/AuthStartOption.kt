/*
 * Two ways the auth flow can start: authorization or user selection.
 */
package com.yandex.pay.feature.auth.impl.internal.presentation

internal enum class AuthStartOption {
    AUTHORIZATION,
    SELECT_USER
}
