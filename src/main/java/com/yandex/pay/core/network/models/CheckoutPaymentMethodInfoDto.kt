/*
 * Holds a checkout reply's card network, method type and last four card digits.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.paytoken.PaymentMethodTypeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so each key must be present to decode.
 */
@Serializable
internal data class CheckoutPaymentMethodInfoDto(
    @SerialName("card_network")
    val cardNetworkDto: String,
    @SerialName("type")
    val paymentMethodType: PaymentMethodTypeDto,
    @SerialName("card_last4")
    val lastFourDigits: String,
)
