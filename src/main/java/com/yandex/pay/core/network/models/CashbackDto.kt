/*
 * Describes cashback amounts and categories as strings, mapped from snake_case JSON keys by
 * kotlinx.serialization.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only cashbackLimits has a default, so decoding fails when any other field is absent from the
 * JSON.
 */
@Serializable
internal class CashbackDto(
    val amount: String,
    val category: String,
    @SerialName("cashback_limits")
    val cashbackLimits: CashbackLimitsDto? = null,
    @SerialName("yabank_amount")
    val yaBankAmount: String,
    @SerialName("total_cashback_amount")
    val totalCashbackAmount: String,
    @SerialName("sbp_category")
    val sbpCategory: String,
    @SerialName("sbp_amount")
    val sbpTotalAmount: String
)
