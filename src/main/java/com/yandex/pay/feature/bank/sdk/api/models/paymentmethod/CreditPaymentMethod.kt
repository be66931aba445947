package com.yandex.pay.feature.bank.sdk.api.models.paymentmethod

/**
 * SDK model for a credit payment method.
 */
public data class CreditPaymentMethod(
    val paymentMethodType: CreditPaymentMethodType?,
    val paymentMethodId: String?,
    val trustId: String?
)
