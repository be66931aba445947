/*
 * Internal serializable order details that pair two order ids with a cart and currency code under
 * snake_case JSON keys.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import com.yandex.pay.core.network.models.order.CheckoutOrderId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs all four keys.
 */
@Serializable
internal class CreateOrderDetailsDto(
    @SerialName("order_id")
    val orderId: String,
    @SerialName("checkout_order_id")
    val checkoutOrderId: CheckoutOrderId,
    @SerialName("cart")
    val cart: CartDto,
    @SerialName("currency_code")
    val currencyCode: CurrencyCodeDto,
)
