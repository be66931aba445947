/*
 * Holds the current method's id and trust id, either of which may be null.
 */
package com.yandex.pay.feature.bank.sdk.api.models.paymentmethod

public data class CurrentCreditPaymentMethod(
    val paymentMethodId: String?,
    val trustId: String?
)
