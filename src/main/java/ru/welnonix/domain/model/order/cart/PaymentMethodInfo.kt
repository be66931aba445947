/*
 * Chosen payment method, which may be null, with a service fee and a fee total that both default
 * to zero.
 */
package ru.welnonix.domain.model.order.cart

import ru.welnonix.common.configuration.PaymentMethod

data class PaymentMethodInfo(
    val paymentMethodType: PaymentMethod?,
    val serviceFee: Int = 0,
    val serviceFeeTotal: Int = 0
)
