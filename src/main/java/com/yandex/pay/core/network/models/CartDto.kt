/*
 * Models a cart for kotlinx.serialization, where only items is required.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.renderdetails.CartId
import com.yandex.pay.core.network.models.renderdetails.ExternalId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent optional keys decode to null, while a missing items key makes decoding fail; cart_id and
 * external_id are the wire names.
 */
@Serializable
internal data class CartDto(
    public val items: List<CartItemDto>,
    public val total: CartTotalDto? = null,
    @SerialName("cart_id") public val cartId: CartId? = null,
    @SerialName("external_id") public val externalId: ExternalId? = null,
    public val coupons: List<CouponDto>? = null,
    public val discounts: List<DiscountDto>? = null,
    public val measurements: MeasurementsDto? = null,
)
