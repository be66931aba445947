/*
 * Payment method holding a Google Pay token for a single payment, reporting the PAYMENT type and
 * the google_pay service name.
 */
package ru.welnonix.domain.model.payment.googlepay

import com.google.gson.JsonObject

import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.PaymentType

class GooglePayPaymentMethod(
    val token: String
) : IPaymentMethod {
    /**
     * Reading json always throws, so code that saves payment methods through json must leave this
     * type out.
     */
    override val json: JsonObject get() = throw IllegalStateException("Do not save google pay method in DB")
    override val paymentType: PaymentType = PaymentType.PAYMENT
    override val serviceName: String = SERVICE

    companion object {
        const val SERVICE = "google_pay"
    }
}
