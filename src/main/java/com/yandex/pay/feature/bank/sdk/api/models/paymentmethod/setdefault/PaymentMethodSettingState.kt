/*
 * Pairs a setting status with an optional 3DS URL that defaults to null, with no payment id.
 */
package com.yandex.pay.feature.bank.sdk.api.models.paymentmethod.setdefault

public data class PaymentMethodSettingState(
    val status: PaymentMethodSettingStatus,
    val url3ds: String? = null
)
