/*
 * Defines the check_screen_view analytics event, which adds no parameters of its own.
 */
package app.analytics.screens

import ru.welnonix.common.analytics.event.AnalyticsEvent

internal class CheckScreenEvent : AnalyticsEvent("check_screen_view") {
}
