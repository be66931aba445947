/*
 * Analytics event named setting_button_click; it adds no parameters of its own.
 */
package app.analytics.events6

import ru.welnonix.common.analytics.event.AnalyticsEvent

class SettingButtonClickEvent : AnalyticsEvent(EVENT_NAME) {

    private companion object {
        const val EVENT_NAME = "setting_button_click"
    }
}
