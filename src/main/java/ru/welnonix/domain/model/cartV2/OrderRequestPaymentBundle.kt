/*
 * Pairs a payment method with an amount and a method-specific extra; all three are required.
 */
package ru.welnonix.domain.model.cartV2

import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

data class OrderRequestPaymentBundle(
    val paymentMethodDto: PaymentMethodDto,
    val amount: Long,
    val extra: OrderRequestPaymentBundleExtra,
)
