/*
 * Describes the "sbp" payment method, which carries a mutable discount and, like the other
 * non-card method, cannot be turned into JSON.
 */
package ru.welnonix.domain.model.payment.sbp

import com.google.gson.JsonObject
import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.PaymentType

class SbpPaymentMethod : IPaymentMethod {

    companion object {
        const val SERVICE = "sbp"
        const val SERVICE_DISCOUNT = "sbp_discount"
    }

    override val serviceName = SERVICE

    /**
     * Starts at 0 and is set by callers after construction, with no range check.
     */
    var discount: Long = 0L

    override val paymentType = PaymentType.PAYMENT

    /**
     * Always throws, so this method must not be stored.
     */
    override val json: JsonObject
        get() = throw IllegalStateException("Do not save sbp method in DB")

}
