package ru.welnonix.domain.model.order

import ru.welnonix.data.network.model.order.JsonOrderPaymentRequest
import ru.welnonix.domain.model.profile.BonusType

/**
 * Bonus amounts are Long, while getServiceFee is a nullable Int; convert before combining them.
 */
interface IOrderDiscount {
    fun getActualBonusAmount(): Long
    fun getBonusType(): BonusType?
    fun getOperation(): OrderDiscount.BonusOperation?
    fun getServiceFee(): Int?
    fun getAmountSpent(): Long
    fun getAmountEarned(): Long
    fun getTypeAsStringForCancelPayment(): String?
    fun getPriceForCancelPayment(): Long
    fun isEligibleForCancel(): Boolean
    fun getJsonRequest(): JsonOrderPaymentRequest?
}
