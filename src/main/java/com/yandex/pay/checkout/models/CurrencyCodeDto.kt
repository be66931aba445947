/*
 * Enumerates currency codes, serialized by their exact constant names, for example "RUB".
 */
package com.yandex.pay.checkout.models

import kotlinx.serialization.Serializable

/** Supported currency codes. */
@Serializable
public enum class CurrencyCodeDto {
    RUB, BYN, USD, EUR, KZT, UAH, AMD, GEL, AZN, KGS, GBP, SEK, PLN, INR, CZK, CAD, BRL, AUD, UZS,
}
