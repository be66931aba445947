/*
 * Holds the starting state of a payment method setting: a status, a nullable payment id, and a 3DS
 * URL that defaults to null.
 */
package com.yandex.pay.feature.bank.sdk.api.models.paymentmethod.setdefault

public data class InitialPaymentMethodSettingState(
    val status: PaymentMethodSettingStatus,
    val paymentId: String?,
    val url3ds: String? = null,
)
