/*
 * Listener options; when none are given, only the card payment method is selected.
 */
package com.yandex.pay

data class SessionListenerArgs(
    val selectedPaymentMethods: List<PaymentMethodType> = listOf(PaymentMethodType.CARD),
)
