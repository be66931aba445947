/*
 * Deserializes the discounts grouped by payment method type.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the SPLIT key is read; a missing key leaves it null.
 */
@Serializable
internal data class DiscountMethodsDto(
    @SerialName("SPLIT")
    val splitDiscount: DiscountMethodDto? = null,
)
