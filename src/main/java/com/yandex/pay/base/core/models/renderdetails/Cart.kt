package com.yandex.pay.base.core.models.renderdetails

import com.yandex.pay.core.network.models.renderdetails.CartId
import com.yandex.pay.core.network.models.renderdetails.ExternalId

/**
 * @property total the amount of the whole cart.
 */
internal data class Cart(
    val items: List<CartItem>,
    val total: String,
    val cartId: CartId? = null,
    val externalId: ExternalId? = null,
    val coupons: List<Coupon>? = null,
    val discounts: List<Discount>? = null,
    val measurements: Measurements? = null,
)
