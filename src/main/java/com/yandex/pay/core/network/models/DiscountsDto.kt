/*
 * Deserializes the discounts object, pairing a maximum rate, kept as an unparsed string, with
 * per-method discounts.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither key has a default, so both are required.
 */
@Serializable
internal data class DiscountsDto(
    @SerialName("max_discount_rate")
    val maxDiscountRate: String,
    @SerialName("by_payment_method_type")
    val discountsMethods: DiscountMethodsDto,
)
