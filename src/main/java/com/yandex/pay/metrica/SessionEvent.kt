/*
 * Models the analytics events for creating and removing a payment session, each with its own event
 * name and a fixed Russian description.
 */
package com.yandex.pay.metrica

import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.core.analytics.api.Signal

internal sealed class SessionEvent(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val description: String,
) : Event() {

    /**
     * Only this variant also implements Signal, and its flag is sent as the string true or false
     * under is_internal_session.
     */
    data class CreatePaymentSession(
        val isInternalSession: Boolean,
    ): SessionEvent(
        name = "create_payment_session",
        additionalParams = mapOf("is_internal_session" to "$isInternalSession"),
        description = "Платежная сессия создана",
    ), Signal


    /**
     * Passes no additionalParams, so the empty map default is used.
     */
    data object DeletePaymentSession:
        SessionEvent(
            name = "remove_payment_session",
            description = "Платежная сессия удалена",
        )
}
