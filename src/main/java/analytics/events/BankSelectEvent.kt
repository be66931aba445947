/*
 * Tracks a bank selection, recording the bank name and the source key, which is null when source
 * is null.
 */
package analytics.events

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class BankSelectEvent(
    private val bankName: String,
    source: EventSource?
) : AnalyticsEvent(eventName = "bank_select") {

    init {
        put("bank_name", bankName)
        put("source", source?.key)
    }

    companion object
}
