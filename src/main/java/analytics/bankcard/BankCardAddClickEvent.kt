/*
 * Card-add click analytics event; being a data class, instances with equal sources compare equal.
 */
package analytics.bankcard

import analytics.screen.EventSource

import ru.welnonix.common.analytics.event.AnalyticsEvent

data class BankCardAddClickEvent(private val source: EventSource) : AnalyticsEvent("card_add_click") {

    init {
        put("source", source.key)
    }

    private companion object
}
