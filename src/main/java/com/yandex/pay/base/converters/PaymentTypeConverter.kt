/*
 * Maps the public SDK payment type to the base API one: Classic carries its order id across,
 * rewrapped as OrderId, while Checkout and InApp are matched as singletons.
 */
package com.yandex.pay.base.converters

import com.yandex.pay.PaymentType as BoltPaymentType
import com.yandex.pay.base.api.OrderId
import com.yandex.pay.base.api.bolt.PaymentType

fun BoltPaymentType.toBasePaymentType(): PaymentType = when (this) {
    is BoltPaymentType.Classic -> PaymentType.Classic(OrderId(orderId.value))
    BoltPaymentType.Checkout -> PaymentType.Checkout
    BoltPaymentType.InApp -> PaymentType.InApp
}
