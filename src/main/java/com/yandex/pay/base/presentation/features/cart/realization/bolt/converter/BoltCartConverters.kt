/*
 * Turns the Bolt payment sheet's merchant and cart into cart screen models. The merchant keeps
 * only its name. Products, coupons and discounts become one list of CartItem rows, in that order.
 */
package com.yandex.pay.base.presentation.features.cart.realization.bolt.converter

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.models.paymentsheet.CartDetails
import com.yandex.pay.base.presentation.features.cart.api.models.Amount
import com.yandex.pay.base.presentation.features.cart.api.models.CartItem
import com.yandex.pay.base.presentation.features.cart.api.models.Merchant
import com.yandex.pay.core.finances.FinancialAmount

internal fun MerchantData.toCartMerchantData(): Merchant = Merchant(name = name.value)

/**
 * Products keep the cart's order; coupons and discounts follow them.
 */
internal fun CartDetails.toCartItemList(): List<CartItem> {
    // One counter runs across all three maps, so sortIndex continues between groups: two products,
    // one coupon and one discount get 0, 1, 2 and 3.
    var index = 0
    val products = cart.items.map { item ->
        CartItem.Item(
            name = item.title ?: item.productId,
            quantity = CartItem.Quantity(item.quantity.count),
            amount = item.total.toAmount(),
            currencyCode = currencyCode,
            sortIndex = index++,
        )
    }
    // A null coupon list or discount list counts as empty.
    val coupons = cart.coupons.orEmpty().map { coupon ->
        CartItem.Coupon(
            name = coupon.description,
            amount = coupon.value.toAmount(),
            currencyCode = currencyCode,
            sortIndex = index++,
        )
    }
    val discounts = cart.discounts.orEmpty().map { discount ->
        CartItem.Discount(
            name = discount.description,
            amount = discount.amount.toAmount(),
            currencyCode = currencyCode,
            sortIndex = index++,
        )
    }
    return products + coupons + discounts
}

/**
 * toPlainString writes no exponent, so a value of 1E+3 reaches the screen as 1000.
 */
private fun FinancialAmount.toAmount(): Amount = Amount(toBigDecimal().toPlainString())
