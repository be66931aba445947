/*
 * Click event with a fixed name that carries no parameters of its own.
 */
package app.analytics.events2

import ru.welnonix.common.analytics.event.AnalyticsEvent

class EveryDayPlayClickEvent : AnalyticsEvent("every_day_play_click") {

        private companion object
}
