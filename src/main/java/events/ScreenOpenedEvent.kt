package events

import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * A popup or screen was shown; [screen] names it when the caller knows it.
 */
class ScreenOpenedEvent(
    screen: String? = null
) : AnalyticsEvent("screen_opened") {

    init {
        put("screen", screen)
    }
}
