/*
 * Read-only view of an order's bonus data: bonus amounts, type and operation, an optional service
 * fee, cancel payment details and an optional payment request.
 */
package ru.welnonix.domain.model.order

import ru.welnonix.data.network.model.order.JsonOrderPaymentRequest
import ru.welnonix.domain.model.profile.BonusType
import ru.welnonix.model.api.api_impl.OrderDiscount

interface IOrderDiscount {
    val actualBonusAmount: Long
    val bonusType: BonusType?
    val operation: OrderDiscount.BonusOperation?
    val serviceFee: Int?
    val amountSpent: Long
    val amountEarned: Long
    val typeAsStringForCancelPayment: String?
    val priceForCancelPayment: Long
    val isEligibleForCancel: Boolean
    val jsonRequest: JsonOrderPaymentRequest?
}
