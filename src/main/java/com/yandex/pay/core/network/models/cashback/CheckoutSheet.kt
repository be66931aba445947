/*
 * Carries checkout data for a merchant: its id, an optional order total and a currency code.
 */
package com.yandex.pay.core.network.models.cashback

import com.yandex.pay.core.finances.FinancialAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If JSON has no order_total, decoding still succeeds and the total is null.
 */
@Serializable
internal data class CheckoutSheet(
    @SerialName("merchant_id") val merchantId: String,
    @SerialName("order_total") val orderTotal: FinancialAmount? = null,
    @SerialName("currency_code") val currencyCode: String,
)
