/*
 * Parameterless analytics event marking the app's first launch.
 */
package app.analytics.events5

import ru.welnonix.common.analytics.event.AnalyticsEvent

class FirstLaunchEvent : AnalyticsEvent("first_launch") {
    private companion object
}
