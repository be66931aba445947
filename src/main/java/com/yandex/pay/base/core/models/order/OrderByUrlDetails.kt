package com.yandex.pay.base.core.models.order

import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.api.Metadata
import com.yandex.pay.base.api.OrderId
import com.yandex.pay.base.core.models.renderdetails.Cart
import com.yandex.pay.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.core.network.models.order.CheckoutOrderId
import com.yandex.pay.core.network.models.paymentsheet.PaymentMethodType

/**
 * The order the merchant created for a payment link.
 *
 * @property checkoutOrderId the order id in the checkout, which transactions are started for.
 * @property availablePaymentMethods how the order may be paid.
 */
internal data class OrderByUrlDetails(
    val orderId: OrderId,
    val checkoutOrderId: CheckoutOrderId,
    val currencyCode: CurrencyCode,
    val cart: Cart,
    val metadata: Metadata?,
    val requiredFields: RequiredFields,
    val availablePaymentMethods: Set<PaymentMethodType>,
)
