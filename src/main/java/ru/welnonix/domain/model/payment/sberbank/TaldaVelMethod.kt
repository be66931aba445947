/*
 * Describes a payment method under the service key "taldavel" that is used only for payments and
 * is never turned into JSON.
 */
package ru.welnonix.domain.model.payment.sberbank

import com.google.gson.JsonObject
import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.PaymentType

class TaldaVelMethod : IPaymentMethod {

    companion object {
        const val SERVICE = "taldavel"
    }

    override val serviceName = SERVICE

    /**
     * Reading this always throws, so callers must never persist this method.
     */
    override val json: JsonObject
        get() = throw IllegalStateException("Do not save sber pay method in DB")

    override val paymentType = PaymentType.PAYMENT

}
