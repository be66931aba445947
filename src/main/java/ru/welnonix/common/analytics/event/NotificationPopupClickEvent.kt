/*
 * Records a click on a notification popup, keyed by the button name.
 */
package ru.welnonix.common.analytics.event

class NotificationPopupClickEvent(name: String) :
    AnalyticsEvent("for_notification_popup_click") {
    init {
        put("popup_button_name", name)
    }
}
