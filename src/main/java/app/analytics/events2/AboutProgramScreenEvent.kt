/*
 * Analytics event with a fixed name that carries no parameters of its own.
 */
package app.analytics.events2

import ru.welnonix.common.analytics.event.AnalyticsEvent

class AboutProgramScreenEvent : AnalyticsEvent("about_program_screen_view") {

        private companion object
}
