package com.yandex.pay

import com.yandex.pay.core.utils.annotation.PublicApi

/**
 * Currency code which payment item will use.
 */
@PublicApi
@Suppress("MagicNumber")
public enum class CurrencyCode {
    /**
     * Appending keeps existing ordinals; reordering these constants shifts them.
     */
    RUB, BYN, USD, EUR, KZT, UAH, AMD, GEL,
    AZN, KGS, GBP, SEK, PLN, INR, CZK, CAD,
    BRL, AUD, UZS,
}
