/*
 * Holds a service fee and a fee total as fixed integers; reading json throws
 * IllegalStateException, so this method is never serialised for storage.
 */
package ru.welnonix.domain.model.payment

import com.google.gson.JsonObject

class TelnoTiaPaymentMethod(
    val serviceFee: Int,
    val serviceFeeTotal: Int,
) : IPaymentMethod {

    override val json: JsonObject get() = throw IllegalStateException("Do not save yandex pay method in DB")

    override val serviceName: String = SERVICE

    override val paymentType: PaymentType = PaymentType.PAYMENT

    companion object {
        const val SERVICE = "ya_pay"
    }
}
