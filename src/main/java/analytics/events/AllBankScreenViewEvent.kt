/*
 * Tracks a view of the all-banks screen, recording the source key, or null when no source is
 * given.
 */
package analytics.events

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class AllBankScreenViewEvent(source: EventSource? = null) : AnalyticsEvent(eventName = "all_bank_screen_view") {

    init {
        put("source", source?.key)
    }

    companion object
}
