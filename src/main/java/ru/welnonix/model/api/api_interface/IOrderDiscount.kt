/*
 * A bonus discount on an order: program type, operation, amounts spent, earned and current, plus
 * the type string, price and JSON request used when cancelling payment.
 */
package ru.welnonix.model.api.api_interface

import ru.welnonix.model.api.api_impl.OrderDiscount
import ru.welnonix.model.api.api_impl.json_model.JsonOrderPaymentRequest

interface IOrderDiscount {
    val isEligibleForCancel: Boolean
    val bonusType: BonusType?
    val operation: OrderDiscount.BonusOperation?
    val amountSpent: Long
    val amountEarned: Long
    val actualBonusAmount: Long
    val typeAsStringForCancelPayment: String?
    val priceForCancelPayment: Long
    val jsonRequest: JsonOrderPaymentRequest?
}
