package com.yandex.pay.base.core.models.sessionbinding

import com.yandex.pay.core.network.models.order.CheckoutOrderId
import com.yandex.pay.core.network.models.paymentsheet.PaymentMethodType

/**
 * Binds the payment session to a checkout order before its transaction starts.
 */
internal data class SessionBindingParams(
    val checkoutOrderId: CheckoutOrderId,
    val paymentMethodType: PaymentMethodType,
)
