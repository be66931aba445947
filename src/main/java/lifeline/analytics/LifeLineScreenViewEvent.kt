/*
 * Analytics event with no parameters, named for a view of the life line screen.
 */
package lifeline.analytics

import ru.welnonix.common.analytics.event.AnalyticsEvent

class LifeLineScreenViewEvent : AnalyticsEvent("life_line_screen_view") {

    private companion object
}
