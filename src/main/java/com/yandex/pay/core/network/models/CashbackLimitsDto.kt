/*
 * Models a cashback spending limit for one period so kotlinx serialization can read it.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Period bounds, the limit and the spent amount stay raw strings, and snake_case keys map through
 * SerialName.
 */
@Serializable
internal class CashbackLimitsDto(
    @SerialName("period_start") val periodStart: String,
    @SerialName("period_end") val periodEnd: String,
    @SerialName("spending_limit") val spendingLimit: String,
    val spent: String,
    val currency: CurrencyCodeDto,
)
