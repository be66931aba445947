/*
 * Lists the four statuses used by both payment method setting state classes.
 */
package com.yandex.pay.feature.bank.sdk.api.models.paymentmethod.setdefault

public enum class PaymentMethodSettingStatus {
    PENDING,
    REQUIRED_3DS,
    FINISHED,
    FAILED
}
