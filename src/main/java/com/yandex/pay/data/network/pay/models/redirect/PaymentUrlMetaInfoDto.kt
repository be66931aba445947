/*
 * Serializable holder of one payment URL under the key payment_url, the same shape as
 * CreateRedirectIdDto.
 */
package com.yandex.pay.data.network.pay.models.redirect

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentUrlMetaInfoDto(
    @SerialName("payment_url")
    val paymentUrl: String,
)
