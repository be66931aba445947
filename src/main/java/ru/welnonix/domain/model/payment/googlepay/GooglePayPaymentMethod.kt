package ru.welnonix.domain.model.payment.googlepay

import com.google.gson.j_2

import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.PaymentType

class GooglePayPaymentMethod(
    val token: String
) : IPaymentMethod {
    /**
     * Always throws, so this method must never reach code that persists a method through getJson.
     */
    override fun getJson(): j_2 = throw IllegalStateException("Do not save google pay method in DB")
    override fun getPaymentType(): PaymentType = PaymentType.PAYMENT
    override fun getServiceName(): String = SERVICE

    /**
     * SERVICE is the value getServiceName returns for this method.
     */
    companion object {
        const val SERVICE = "google_pay"
    }
}
