/*
 * Lists the currencies a PurchaseSum can be stated in, as fixed enum constants.
 */
package com.yandex.pay.feature.bank.sdk.api.models.payment

public enum class CurrencyCode {
    RUB,
    BYN,
    USD,
    EUR,
    KZT,
    UAH,
    AMD,
    GEL,
    AZN,
    KGS,
    GBP,
    SEK,
    PLN,
    INR,
    CZK,
    CAD,
    BRL,
    AUD,
    UZS
}
