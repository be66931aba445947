package com.yandex.pay.base.presentation.features.cart.realization.token.converters

import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.api.token.OrderItem
import com.yandex.pay.base.api.token.OrderItemType
import com.yandex.pay.base.core.models.paytoken.TokenDetailsResponse
import com.yandex.pay.base.presentation.features.cart.api.models.Amount
import com.yandex.pay.base.presentation.features.cart.api.models.CartInfo
import com.yandex.pay.base.presentation.features.cart.api.models.CartItem
import com.yandex.pay.base.presentation.features.cart.api.models.PlusPoints
import com.yandex.pay.base.presentation.features.cart.realization.bolt.converter.toCartMerchantData

/**
 * The merchant's token order as the cart screen shows it: its lines in the merchant's order and
 * the cashback of the default card as plus points.
 */
internal fun TokenDetailsResponse.Success.toCartInfo(): CartInfo {
    val tokenData = tokenDetails.tokenData
    return CartInfo(
        merchant = tokenDetails.merchantData.toCartMerchantData(),
        total = Amount(tokenData.order.amount.value),
        currencyCode = tokenData.currencyCode,
        items = tokenData.order.items.orEmpty().mapIndexed { index, item ->
            item.toCartItem(tokenData.currencyCode, index)
        },
        plusPoints = tokenDetails.billingAddressCashback?.let { PlusPoints(it.amount) },
    )
}

/**
 * Shipping and pickup lines become the shipping row, discounts and promocodes their rows; a line
 * without a type is a product.
 */
private fun OrderItem.toCartItem(currencyCode: CurrencyCode, sortIndex: Int): CartItem {
    val amount = Amount(amount.value)
    return when (type) {
        OrderItemType.Shipping, OrderItemType.Pickup -> CartItem.Shipping(amount, currencyCode, sortIndex)
        OrderItemType.Promocode -> CartItem.Coupon(label, amount, currencyCode, sortIndex)
        OrderItemType.Discount -> CartItem.Discount(label, amount, currencyCode, sortIndex)
        null -> CartItem.Item(
            name = label,
            quantity = quantity?.let { CartItem.Quantity(it.count.toString()) },
            amount = amount,
            currencyCode = currencyCode,
            sortIndex = sortIndex,
        )
    }
}
