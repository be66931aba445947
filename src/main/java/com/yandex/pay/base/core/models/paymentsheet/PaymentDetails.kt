/*
 * Groups order, cart, merchant and payment-flow data into one immutable value, which a successful
 * details response carries.
 */
package com.yandex.pay.base.core.models.paymentsheet

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.OrderId
import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.models.cashback.Cashback

internal data class PaymentDetails(
    val orderId: OrderId,
    val cartDetails: CartDetails,
    val defaultPaymentMethod: UserPaymentMethod?,
    val cashback: Cashback?,
    val merchantData: MerchantData,
    val paymentFlowsDetails: PaymentFlowDetails,
)
