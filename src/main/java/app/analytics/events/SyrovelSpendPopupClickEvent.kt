/*
 * Builds the analytics event for a button click in the bonus spending popup, recording the button,
 * the bonus balance, the amount spent and the source.
 */
package app.analytics.events

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class SyrovelSpendPopupClickEvent(
    buttonName: String,
    bonusCount: Float,
    bonusSpent: Float,
    source: EventSource
) : AnalyticsEvent(EVENT_NAME) {

    init {
        put(KEY_BUTTON_NAME, buttonName)
        // Bonus values are put as Float, unlike the string parameters here, so they reach the base
        // event as numbers.
        put(KEY_BONUS_COUNT, bonusCount)
        put(KEY_BONUS_SPENT, bonusSpent)
        put(KEY_SOURCE, source.key)
    }

    /**
     * The companion itself is public, but each constant in it is private, so nothing outside this
     * class can read the keys.
     */
    companion object {
        private const val EVENT_NAME = "syrovel_spend_popup_click"
        private const val KEY_BUTTON_NAME = "button_name"
        private const val KEY_BONUS_COUNT = "bonus_count"
        private const val KEY_BONUS_SPENT = "bonus_spent"
        private const val KEY_SOURCE = "source"
    }
}
