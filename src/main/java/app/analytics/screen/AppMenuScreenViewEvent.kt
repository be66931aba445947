/*
 * Analytics event for an app menu screen view, with no parameters.
 */
package app.analytics.screen

import ru.welnonix.common.analytics.event.AnalyticsEvent

class AppMenuScreenViewEvent() : AnalyticsEvent("app_menu_screen_view") {

    private companion object
}
