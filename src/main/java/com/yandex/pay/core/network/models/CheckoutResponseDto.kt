/*
 * Decodes a checkout reply into its payment token plus the nested payment method details.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys are required when decoding.
 */
@Serializable
internal data class CheckoutResponseDto(
    @SerialName("payment_token")
    val paymentToken: String,
    @SerialName("payment_method_info")
    val paymentMethodInfo: CheckoutPaymentMethodInfoDto
)
