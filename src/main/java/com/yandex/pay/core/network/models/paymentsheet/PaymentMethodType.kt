/*
 * Names three payment method kinds as a plain enum with no serialization annotation.
 */
package com.yandex.pay.core.network.models.paymentsheet

public enum class PaymentMethodType {
    CARD,
    SPLIT,
    SBP,
}
