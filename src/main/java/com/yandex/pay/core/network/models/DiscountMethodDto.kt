package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Информация об используемой скидке.
 */
@Serializable
internal data class DiscountMethodDto(
    @SerialName("discount_slug") val discountSlug: DiscountSlugDto,
    @SerialName("discount_rate") val discountRate: String,
    @SerialName("discount_cart_item") val discountCart: DiscountCartDto,
)
