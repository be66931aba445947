/*
 * Card-add success analytics event with the source key and a bank label.
 */
package analytics.bankcard

import analytics.screen.EventSource

import ru.welnonix.common.analytics.event.AnalyticsEvent

data class BankCardAddSuccessEvent(
    private val source: EventSource,
    private val serviceName: String
) : AnalyticsEvent("card_add_success") {

    init {
        put("source", source.key)
        // Only exact "sberbank" gets the first label; any other name, unknown ones too, gets the
        // second.
        put("bank_name", if (serviceName == "sberbank") "Сбербанк" else "Тинькофф")
    }

    private companion object
}
