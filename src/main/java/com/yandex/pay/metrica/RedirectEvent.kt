/*
 * Defines redirect analytics events on the same pattern of name, string parameters and
 * description. PayIntentStart sends the order token as a parameter and is also a Signal.
 */
package com.yandex.pay.metrica

import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.core.analytics.api.Signal

internal open class RedirectEvent(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    description: String
) : Event() {

    override val description: String = description

    data class PayIntentStart(val orderToken: String) : RedirectEvent(
        name = "pay_intent_start",
        additionalParams = mapOf("order_token" to orderToken),
        description = "Платежный контракт вызван"
    ), Signal
}
