/*
 * Holds a split merchant's id and name; both JSON keys are required, so a response missing either
 * fails to decode.
 */
package com.yandex.pay.core.network.models.merchant

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetSplitMerchantDataResponseDto(
    @SerialName("split_merchant_id") val splitMerchantId: String,
    @SerialName("name") val name: String
)
