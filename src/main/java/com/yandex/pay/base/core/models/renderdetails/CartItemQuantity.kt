package com.yandex.pay.base.core.models.renderdetails

/**
 * @property count how many items are ordered.
 * @property available how many are in stock, when the merchant tells.
 */
internal data class CartItemQuantity(
    val count: String,
    val available: String? = null,
    val label: String? = null,
)
