/*
 * Describes cash payment to the courier as a payment-type method identified by the service name
 * courier_cash.
 */
package ru.welnonix.domain.model.payment

import com.google.gson.JsonObject

/**
 * Оплата наличными курьеру
 */
class DeliveryCashPaymentMethod : IPaymentMethod {

    override val serviceName: String
        get() = SERVICE
    override val paymentType: PaymentType
        get() = PaymentType.PAYMENT

    override val json: JsonObject
        get() {
        TODO("not implemented")
    }

    companion object {
        /**
         * Returned as serviceName.
         */
        const val SERVICE = "courier_cash"
    }
}
