/*
 * Builds the analytics event for the bonus spending popup being shown, with the bonus count and
 * the source as its parameters.
 */
package app.analytics.events

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class SyrovelSpendPopupViewEvent(
    bonusCount: Float,
    source: EventSource
) : AnalyticsEvent(EVENT_NAME) {

    init {
        // The count is stored as a Float, not converted to a string.
        put(KEY_BONUS_COUNT, bonusCount)
        put(KEY_SOURCE, source.key)
    }

    private companion object {
        const val EVENT_NAME = "syrovel_spend_popup_view"
        const val KEY_BONUS_COUNT = "bonus_count"
        const val KEY_SOURCE = "source"
    }
}
