/*
 * Analytics event with no parameters, reported only under the participation click name.
 */
package app.analytics.events3

import ru.welnonix.common.analytics.event.AnalyticsEvent

internal class ParticipationClickEvent : AnalyticsEvent(NAME) {
    private companion object {
        const val NAME = "participation_click"
    }
}
