package ru.welnonix.domain.model.payment.samsungpay

import com.google.gson.j_2

import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.PaymentType

class SamsungPayPaymentMethod() : IPaymentMethod {

    companion object {
        const val SERVICE = "samsung_pay"
    }

    /**
     * Starts empty and is assigned after construction.
     */
    var token = ""

    override fun getPaymentType(): PaymentType = PaymentType.PAYMENT
    override fun getServiceName(): String = SERVICE
    /**
     * Always throws, so this method must never reach code that persists a method through getJson.
     */
    override fun getJson(): j_2 = throw IllegalStateException("Do not save samsung pay method in DB")
}
