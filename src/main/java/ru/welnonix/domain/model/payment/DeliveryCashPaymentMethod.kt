package ru.welnonix.domain.model.payment

import com.google.gson.k_2

/**
 * Оплата наличными курьеру
 */
class DeliveryCashPaymentMethod : IPaymentMethod {

    override val serviceName: String
        get() = SERVICE
    override val paymentType: PaymentType
        get() = PaymentType.PAYMENT

    override fun getJson(): k_2 {
        TODO("not implemented")
    }

    companion object {
        /**
         * Service name for paying the courier in cash.
         */
        const val SERVICE = "courier_cash"
    }
}
