/*
 * Builds the analytics event for closing the welcome dish popup, recording only the source key.
 */
package app.analytics.events

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class WelcomeDishPopupCloseEvent(source: EventSource) : AnalyticsEvent(EVENT_NAME) {

    init {
        put(KEY_SOURCE, source.key)
    }

    private companion object {
        const val EVENT_NAME = "welcome_dish_popup_close"
        const val KEY_SOURCE = "source"
    }
}
