/*
 * Immutable state holding one message string; equality compares that string.
 */
package com.yandex.pay.feature.auth.impl.internal.presentation

internal data class AuthUiState(
    val msg: String,
)
