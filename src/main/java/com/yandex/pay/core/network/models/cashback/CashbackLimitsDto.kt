/*
 * Holds one cashback spending window read from snake_case JSON: its start and end, the limit, the
 * amount spent and the currency.
 */
package com.yandex.pay.core.network.models.cashback

import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dates and amounts are kept as plain strings, not as parsed values.
 */
@Serializable
internal data class CashbackLimitsDto(
    @SerialName("period_start")
    val periodStart: String,
    @SerialName("period_end")
    val periodEnd: String,
    @SerialName("spending_limit")
    val spendingLimit: String,
    @SerialName("spent")
    val spent: String,
    @SerialName("currency")
    val currency: CurrencyCodeDto,
)
