package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The cart item a discount method applies to.
 */
@Serializable
internal data class DiscountCartDto(
    @SerialName("product_id") val productId: String? = null,
    val amount: String? = null,
)
