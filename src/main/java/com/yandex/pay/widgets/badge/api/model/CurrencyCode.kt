/*
 * Defines the fixed set of currency codes as enum constants, one per code, for the badge API
 * model.
 */
package com.yandex.pay.widgets.badge.api.model

/**
 * Types of supported currencies
 */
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
    UZS;
}
