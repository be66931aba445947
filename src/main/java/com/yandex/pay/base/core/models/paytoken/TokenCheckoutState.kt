/*
 * Closed set of checkout states, so a when over it needs no else branch; only Error carries data,
 * the failure Throwable.
 */
package com.yandex.pay.base.core.models.paytoken

sealed interface TokenCheckoutState {
    object NotStart : TokenCheckoutState
    object InProgress : TokenCheckoutState
    object Success : TokenCheckoutState
    data class Error(val exception: Throwable) : TokenCheckoutState
}
