/*
 * Converts a public SDK cart to the base API cart one product at a time, keeping the item order.
 */
package com.yandex.pay.base.converters

import com.yandex.pay.PaymentCart as BoltPaymentCart
import com.yandex.pay.Product as BoltProduct
import com.yandex.pay.base.api.bolt.PaymentCart
import com.yandex.pay.base.api.bolt.Product
import com.yandex.pay.base.api.bolt.Quantity

fun BoltPaymentCart.toBasePaymentCart(): PaymentCart =
    PaymentCart(items.map(BoltProduct::toBaseProduct))

/**
 * id and total pass through unchanged; only quantity is unwrapped to its count and rewrapped as
 * Quantity.
 */
fun BoltProduct.toBaseProduct(): Product =
    Product(id, total, Quantity(quantity.count))
