/*
 * A card balance as a raw amount, a currency string and ready-made display text.
 */
package com.yandex.pay.feature.bank.sdk.api.models

import java.math.BigDecimal

data class CardBalance(
    val amount: BigDecimal,
    val currency: String,
    val formattedAmount: String
)
