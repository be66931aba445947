/*
 * Serializable request body for split payment plans, carrying the merchant id, the currency code
 * and the order amount.
 */
package com.yandex.pay.core.network.models.split

import com.yandex.pay.core.finances.FinancialAmount
import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is written under its SerialName key, so a Kotlin rename leaves the JSON unchanged.
 */
@Serializable
internal data class SplitPlansRequestDto(
    @SerialName(value = "merchant_id")
    val merchantId: String,
    @SerialName(value = "currency_code")
    val currencyCode: CurrencyCodeDto,
    @SerialName(value = "order_amount")
    val orderAmount: FinancialAmount
)
