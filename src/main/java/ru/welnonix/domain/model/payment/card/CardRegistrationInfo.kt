/*
 * Serializable result of starting card registration: its type and acquirer, with an optional form
 * URL and order id.
 */
package ru.welnonix.domain.model.payment.card

import java.io.Serializable

import ru.welnonix.domain.model.payment.AcquiringType

data class CardRegistrationInfo(
    val type: CardRegistrationType,
    val acquiringType: AcquiringType,
    val formUrl: String? = null,
    val orderId: String? = null
) : Serializable
