/*
 * Serializable response holding the merchant ID, full payment URL and order token as required
 * strings, with SerialName mapping snake_case wire keys to properties.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GetMerchantIdResponseDto(
    @SerialName("merchant_id")
    val merchantId: String,
    @SerialName("full_payment_url")
    val fullPaymentUrl: String,
    @SerialName("order_token")
    val orderToken: String,
)
