/*
 * Converts payment data from the public SDK to the base API model and hands the cart, currency and
 * payment type to the sibling converters.
 */
package com.yandex.pay.base.converters

import com.yandex.pay.PaymentData as BoltPaymentData
import com.yandex.pay.base.api.Metadata as BaseMetadata
import com.yandex.pay.base.api.bolt.PaymentData

fun BoltPaymentData.toBasePaymentData(): PaymentData = when (this) {
    is BoltPaymentData.PaymentUrlFlowData -> PaymentData.PaymentUrlFlowData(paymentUrl)
    is BoltPaymentData.CartFlowData -> {
        PaymentData.CartFlowData(
            cart = cart.toBasePaymentCart(),
            currencyCode = currencyCode.toBaseCurrencyCode(),
            paymentType = paymentType.toBasePaymentType(),
            metadata = metadata?.let { BaseMetadata(value = it.value) }
        )
    }
    else -> error("Unknown PaymentData type")
}
