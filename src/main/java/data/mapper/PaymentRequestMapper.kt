/*
 * Turns an order's chosen payment method into the list of network payment requests and rebuilds a
 * saved bank card from JSON. toRequests branches on the method's runtime type, and each branch
 * calls buildRequest once or twice. Bank cards send their saved reference and wallets send their
 * token. SBP and delivery card send an empty reference, while TelnoTia and the fallback send null.
 * parseMethod reads the pay.service field to choose between the two card types, and the Gson
 * instance is the object's only state.
 */
package data.mapper

import com.google.gson.Gson
import com.google.gson.JsonObject
import ru.welnonix.data.network.model.order.JsonOrderPaymentRequest
import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.domain.model.payment.DeliveryCardPaymentMethod
import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.OrderPayment
import ru.welnonix.domain.model.payment.TelnoTiaPaymentMethod
import ru.welnonix.domain.model.payment.googlepay.GooglePayPaymentMethod
import ru.welnonix.domain.model.payment.samsungpay.SamsungPayPaymentMethod
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.domain.model.payment.sbp.SbpPaymentMethod
import ru.welnonix.domain.model.payment.tinkoff.TinkoffBankCard
import ru.welnonix.domain.model.profile.BonusType

object PaymentRequestMapper {

    /**
     * Used only by parseMethod.
     */
    private var gson = Gson()

    /**
     * Fills a new request. A null bankId becomes an empty string, while a null reference or
     * serviceFee stays null in the request.
     */
    private fun buildRequest(
        amount: Long,
        type: String,
        reference: String?,
        bankId: String? = null,
        serviceFee: Int? = null
    ): JsonOrderPaymentRequest = JsonOrderPaymentRequest().also {
        it.type = type
        it.amount = amount
        it.reference = reference
        it.bankId = bankId.orEmpty()
        it.serviceFee = serviceFee
    }

    /**
     * Builds the card from the whole JSON object, with pay.service naming the acquiring type. A
     * missing field throws IllegalArgumentException, and an unknown value throws
     * IllegalStateException through error.
     */
    fun parseMethod(jsonString: String): IPaymentMethod {

        val jsonObject = gson.fromJson(jsonString, JsonObject::class.java)
        // Checked first because JsonObject.get returns null for a missing key, and asString would
        // then fail.
        if (jsonObject.has("pay.service").not()) {
            throw IllegalArgumentException("Can't convert JsonObject argument to IPaymentMethod")
        }

        return when (val service = jsonObject.get("pay.service").asString) {
            AcquiringType.SBER_BANK.type -> SberbankBankCard(jsonObject)
            AcquiringType.TINKOFF.type -> TinkoffBankCard(jsonObject)
            else -> error("Unknown payment service type: $service")
        }
    }

    /**
     * The main payment always comes first, followed by at most one extra request for a bonus or
     * discount, so the list holds one or two entries.
     */
    fun toRequests(orderPayment: OrderPayment): List<JsonOrderPaymentRequest> {
        val requests = mutableListOf<JsonOrderPaymentRequest>()
        val method = orderPayment.method
        // Conditions are tried top to bottom, and a method that matches none of them falls through
        // to the generic request with a null reference.
        when {
            method is SberbankBankCard -> {
                requests += buildRequest(
                    amount = orderPayment.amount,
                    type = method.serviceName,
                    reference = method.reference
                )
                // The Syrovel bonus is sent as a second request under the same card reference. A
                // zero bonus adds no request.
                if (orderPayment.bonusType == BonusType.SYROVEL && orderPayment.bonus != 0L) {
                    requests += buildRequest(
                        amount = orderPayment.bonus,
                        type = method.serviceSyrovelName,
                        reference = method.reference
                    )
                }
            }

            method is TinkoffBankCard -> {
                requests += buildRequest(
                    amount = orderPayment.amount,
                    type = method.serviceName,
                    reference = method.reference
                )
            }

            // Wallet payments, here and for Samsung Pay below, send the payment token in place of
            // a saved card reference.
            method is GooglePayPaymentMethod -> {
                requests += buildRequest(
                    amount = orderPayment.amount,
                    type = method.serviceName,
                    reference = method.token
                )
            }

            method is SamsungPayPaymentMethod -> {
                requests += buildRequest(
                    amount = orderPayment.amount,
                    type = method.serviceName,
                    reference = method.token
                )
            }

            method is SbpPaymentMethod -> {
                // The discount is split into its own request. With an amount of 1000 and a
                // discount of 150, the main request carries 850 and a second sbp_discount request
                // carries 150, and both carry the order's SBP bank id.
                requests += buildRequest(
                    amount = orderPayment.amount - method.discount,
                    type = method.serviceName,
                    reference = "",
                    bankId = orderPayment.sbpBankId
                )

                // A discount of zero or less adds no second request.
                if (method.discount > 0L) {
                    requests += buildRequest(
                        amount = method.discount,
                        type = "sbp_discount",
                        reference = "",
                        bankId = orderPayment.sbpBankId
                    )
                }
            }

            // Sends an empty reference, whereas the fallback branch sends null.
            method is DeliveryCardPaymentMethod -> {
                requests += buildRequest(
                    amount = orderPayment.amount,
                    type = method.serviceName,
                    reference = "",
                )
            }
            // Only this branch sets serviceFee; every other request leaves it null.
            method is TelnoTiaPaymentMethod -> {
                requests += buildRequest(
                    amount = orderPayment.amount,
                    type = method.serviceName,
                    reference = null,
                    bankId = null,
                    serviceFee = method.serviceFee
                )
            }

            else -> {
                requests += buildRequest(
                    amount = orderPayment.amount,
                    type = method.serviceName,
                    reference = null
                )
            }
        }

        return requests
    }
}
