/*
 * Maps an order payment bundle to the JSON payment requests sent for the order.
 * buildPaymentRequests picks a branch from the payment method and its extra data. Each branch
 * calls createRequest with a service name and amount, plus a card reference, bank id or service
 * fee where that method uses one. Any combination that no branch matches throws
 * IllegalStateException.
 */
package app.payment2

import ru.welnonix.data.network.model.order.JsonOrderPaymentRequest
import ru.welnonix.domain.model.cartV2.OrderRequestPaymentBundle
import ru.welnonix.domain.model.cartV2.OrderRequestPaymentBundleExtra
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.domain.model.payment.tinkoff.TinkoffBankCard

/**
 * Defaults give a zero amount and no reference, bank id or fee, so callers name only the fields
 * they need.
 */
fun createRequest(
    serviceName: String,
    amount: Long = 0,
    reference: String? = null,
    bankId: String? = null,
    serviceFee: Int? = null
) = JsonOrderPaymentRequest().apply {
    type = serviceName
    this.amount = amount
    this.reference = reference
    // A null bankId is stored as an empty string, while the reference and fee stay null when
    // absent.
    this.bankId = bankId.orEmpty()
    this.serviceFee = serviceFee
}

/**
 * Branches are checked in order and the first match wins; every branch except Sberbank adds
 * exactly one request.
 */
fun OrderRequestPaymentBundle.buildPaymentRequests(): List<JsonOrderPaymentRequest> {
    return buildList {
        when {
            paymentMethodDto is PaymentMethodDto.Card.Added && paymentMethodDto.card is SberbankBankCard -> {
                val cardReference = paymentMethodDto.card.reference
                add(createRequest("sberbank", amount, cardReference))
                // Sberbank cards get a second "sberbank_syrovel" entry with the bonus value and
                // the same card reference, so the list can hold two requests.
                if (extra is OrderRequestPaymentBundleExtra.SberSyrovel) {
                    add(
                        createRequest(
                            "sberbank_syrovel",
                            extra.bonusValue,
                            cardReference
                        )
                    )
                }
            }
            paymentMethodDto is PaymentMethodDto.Card.Added && paymentMethodDto.card is TinkoffBankCard -> {
                val cardReference = paymentMethodDto.card.reference
                add(createRequest("tinkoff", amount, cardReference))
            }
            paymentMethodDto is PaymentMethodDto.TaldaVel -> {
                add(createRequest("taldavel", amount))
            }
            // With no selected bank, the bank id is null here and becomes an empty string in
            // createRequest.
            paymentMethodDto is PaymentMethodDto.Sbp && extra is OrderRequestPaymentBundleExtra.Sbp -> {
                add(
                    createRequest(
                        serviceName = "sbp",
                        bankId = extra.selectedSbpBank?.bankId?.toString(),
                        amount = amount
                    )
                )
            }
            // The method alone is not enough: without the matching TelnoTia extra, as with Sbp
            // lacking its extra, control falls to the throwing else branch.
            paymentMethodDto is PaymentMethodDto.TelnoTia && extra is OrderRequestPaymentBundleExtra.TelnoTia -> {
                add(
                    createRequest(
                        serviceName = "ya_pay",
                        amount = amount,
                        serviceFee = extra.serviceFee.toInt()
                    )
                )
            }
            else -> error("Unsupported payment method $paymentMethodDto")
        }
    }
}
