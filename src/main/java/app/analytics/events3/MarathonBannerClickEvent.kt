/*
 * Analytics event with no parameters, sent under the marathon banner click name.
 */
package app.analytics.events3

import ru.welnonix.common.analytics.event.AnalyticsEvent

internal class MarathonBannerClickEvent : AnalyticsEvent(NAME) {
    private companion object {
        const val NAME = "marathon_banner_click"
    }
}
