/*
 * Response model holding order and merchant identifiers, a full payment URL, two simplified
 * statuses and an optional return URL, each mapped from a snake_case JSON key.
 */
package com.yandex.pay.core.network.models.redirect

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentUrlMetaInfoResponseDto(
    @SerialName("order_token")
    val orderToken: String,
    @SerialName("merchant_id")
    val merchantId: String,
    @SerialName("full_payment_url")
    val longUrl: String,
    @SerialName("simplified_status")
    val orderStatus: SimplifiedPaymentStatus,
    @SerialName("simplified_current_status")
    val lastTransactionStatus: SimplifiedPaymentStatus? = null,
    @SerialName("return_url")
    val returnUrl: String? = null
)
