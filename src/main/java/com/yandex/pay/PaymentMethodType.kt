package com.yandex.pay

/**
 * Represents the type of payment method supported by the Yandex Pay.
 */
public enum class PaymentMethodType {

    /**
     * Payment using a bank card.
     */
    CARD,

    /**
     * Split payment.
     */
    SPLIT,
}
