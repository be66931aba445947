/*
 * Payment method for Samsung Pay whose token starts empty and is set after construction, with the
 * PAYMENT type and samsung_pay service name.
 */
package ru.welnonix.domain.model.payment.samsungpay

import com.google.gson.JsonObject

import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.PaymentType

class SamsungPayPaymentMethod() : IPaymentMethod {

    companion object {
        const val SERVICE = "samsung_pay"
    }

    var token = ""

    override val paymentType: PaymentType = PaymentType.PAYMENT
    override val serviceName: String = SERVICE
    /**
     * Reading json always throws, so this method cannot be saved through json.
     */
    override val json: JsonObject get() = throw IllegalStateException("Do not save samsung pay method in DB")
}
