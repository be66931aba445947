package com.yandex.pay.base.core.models.order

import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.api.OrderId
import com.yandex.pay.base.core.models.renderdetails.Cart
import com.yandex.pay.core.network.models.order.CheckoutOrderId

/**
 * An order created in the checkout for the cart being paid.
 */
internal data class OrderDetails(
    val orderId: OrderId,
    val checkoutOrderId: CheckoutOrderId,
    val currencyCode: CurrencyCode,
    val cart: Cart,
)
