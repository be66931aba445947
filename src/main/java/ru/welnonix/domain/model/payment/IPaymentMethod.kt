package ru.welnonix.domain.model.payment

import com.google.gson.JsonObject

/**
 * A way to pay for an order, or to take a discount off it.
 */
interface IPaymentMethod {

    /**
     * Name of the payment service as the backend knows it.
     */
    val serviceName: String

    val paymentType: PaymentType

    /**
     * The method as stored in the local database; methods that are never stored throw here.
     */
    val json: JsonObject
}
