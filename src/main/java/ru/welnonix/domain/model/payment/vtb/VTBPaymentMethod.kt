/*
 * Represents a bonus-balance payment method under SERVICE that shows its balance as a
 * thousands-separated string. Reading json always throws, so no JSON form is produced.
 */
package ru.welnonix.domain.model.payment.vtb

import com.google.gson.JsonObject

import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.PaymentType
import ru.welnonix.util.ModelUtil

class VTBPaymentMethod(
    var balance: Long?,
) : IPaymentMethod {

    override val serviceName: String
        get() = SERVICE
    override val paymentType: PaymentType
        get() = PaymentType.PAYMENT
    /**
     * Null when balance is null; otherwise the balance is formatted through ModelUtil with
     * separators.
     */
    val bonusesStr: String?
        get() = balance?.let { ModelUtil.getThousandsSeparatedString(it.toDouble(), false) }

    override val json: JsonObject
        get() {
        throw IllegalStateException("Do not save google pay method in DB")
    }

    companion object {
        const val SERVICE = "vtb_multi_bonus_v_2"
        const val SERVICE_OLD = "vtb_multi_bonus"
        const val CLOSE_URL = "vtb/return"
    }
}
