/*
 * Carries a merchant id, currency code and a cart total kept as a string, which may be absent and
 * then defaults to null.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class CheckoutSheet(
    @SerialName("merchant_id")
    public val merchantId: String,

    @SerialName("cart_total")
    public val cartTotal: String? = null,

    @SerialName("currency_code")
    public val currencyCode: String,
)
