/*
 * Card-add failure analytics event recording where it happened and the error text.
 */
package analytics.bankcard

import analytics.screen.EventSource

import ru.welnonix.common.analytics.event.AnalyticsEvent

data class BankCardAddErrorEvent(
    private val source: EventSource,
    private val errorText: String?
) : AnalyticsEvent("card_add_error") {

    init {
        put("source", source.key)
        // Nullable text is passed through unchanged.
        put("error_text", errorText)
    }

    private companion object
}
