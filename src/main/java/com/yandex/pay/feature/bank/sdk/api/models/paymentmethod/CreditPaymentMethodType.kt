/*
 * Gives the two kinds of credit payment method; CreditPaymentMethod holds one or null.
 */
package com.yandex.pay.feature.bank.sdk.api.models.paymentmethod

public enum class CreditPaymentMethodType {
    AFT,
    WALLET
}
