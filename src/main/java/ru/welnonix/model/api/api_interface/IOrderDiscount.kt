package ru.welnonix.model.api.api_interface

import ru.welnonix.model.api.api_impl.OrderDiscount
import ru.welnonix.model.api.api_impl.json_model.JsonOrderPaymentRequest

interface IOrderDiscount {
    fun isEligibleForCancel(): Boolean
    /**
     * Bonus type and operation may be null; the three amounts are never null.
     */
    fun getBonusType(): BonusType?
    fun getOperation(): OrderDiscount.BonusOperation?
    fun getAmountSpent(): Long
    fun getAmountEarned(): Long
    fun getActualBonusAmount(): Long
    fun getTypeAsStringForCancelPayment(): String?
    fun getPriceForCancelPayment(): Long
    /**
     * The request may be null, so check it before sending.
     */
    fun getJsonRequest(): JsonOrderPaymentRequest?
}
