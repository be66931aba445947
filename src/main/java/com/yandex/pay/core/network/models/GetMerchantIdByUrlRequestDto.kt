/*
 * Request body with one required payment URL, serialized under the key payment_url.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GetMerchantIdByUrlRequestDto(
    @SerialName("payment_url")
    val paymentUrl: String,
)
