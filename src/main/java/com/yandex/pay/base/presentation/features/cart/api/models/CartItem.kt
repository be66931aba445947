package com.yandex.pay.base.presentation.features.cart.api.models

import com.yandex.pay.base.api.CurrencyCode

/**
 * One row of the cart screen. Rows are shown in sortIndex order: products first, then shipping,
 * coupons and discounts.
 */
internal sealed interface CartItem {
    val currencyCode: CurrencyCode
    val amount: Amount
    val sortIndex: Int

    data class Item(
        val name: String?,
        val quantity: Quantity?,
        override val amount: Amount,
        override val currencyCode: CurrencyCode,
        override val sortIndex: Int,
    ) : CartItem

    data class Shipping(
        override val amount: Amount,
        override val currencyCode: CurrencyCode,
        override val sortIndex: Int,
    ) : CartItem

    data class Coupon(
        val name: String?,
        override val amount: Amount,
        override val currencyCode: CurrencyCode,
        override val sortIndex: Int,
    ) : CartItem

    data class Discount(
        val name: String?,
        override val amount: Amount,
        override val currencyCode: CurrencyCode,
        override val sortIndex: Int,
    ) : CartItem

    /**
     * How many units of a product are ordered, as the backend formats the count.
     */
    data class Quantity(val value: String)
}
