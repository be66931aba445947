/*
 * Declares a payment method with the fixed service name "courier_card" and payment type PAYMENT;
 * it holds no state of its own.
 */
package ru.welnonix.domain.model.payment

import com.google.gson.JsonObject

class DeliveryCardPaymentMethod : IPaymentMethod {

    override val json: JsonObject
        get() {
        TODO("not implemented")
    }

    override val serviceName: String = SERVICE

    override val paymentType: PaymentType = PaymentType.PAYMENT

    companion object {
        const val SERVICE = "courier_card"
    }
}
