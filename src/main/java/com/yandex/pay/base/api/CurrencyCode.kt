/*
 * Lists the supported currency codes; with no toString override, each prints as its own uppercase
 * name, such as RUB.
 */
package com.yandex.pay.base.api

import com.yandex.pay.base.api.annotation.BaseApi

@BaseApi
enum class CurrencyCode {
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
