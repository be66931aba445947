package app.analytics.events

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * Builds the analytics event for the welcome dish popup being shown, with the source key as its
 * parameter.
 */
class WelcomeDishPopupViewEvent(source: EventSource) : AnalyticsEvent(EVENT_NAME) {

    init {
        put(KEY_SOURCE, source.key)
    }

    private companion object {
        const val EVENT_NAME = "welcome_dish_popup_view"
        const val KEY_SOURCE = "source"
    }
}
