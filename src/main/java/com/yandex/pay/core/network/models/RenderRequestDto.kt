/*
 * Serializable request naming a merchant and currency, with an optional cart, order ID and
 * metadata.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Optional fields default to null, so input missing those keys still decodes.
 */
@Serializable
internal class RenderRequestDto(
    @SerialName("merchant_id")
    val merchantId: String,
    @SerialName("currency_code")
    val currencyCode: CurrencyCodeDto,
    val cart: CartDto? = null,
    @SerialName("order_id") val orderId: String? = null,
    val metadata: String? = null
) {
}
