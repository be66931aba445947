/*
 * Builds the about_app_click analytics event and attaches the given section name as its only
 * parameter.
 */
package app.analytics.screens

import ru.welnonix.common.analytics.event.AnalyticsEvent

internal class AboutAppClickEvent(sectionName: String) :
    AnalyticsEvent("about_app_click") {
    init {
        put("section_name", sectionName)
    }
}
