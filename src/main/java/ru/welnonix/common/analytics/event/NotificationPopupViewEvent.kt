/*
 * Records that a notification popup was shown, together with its text.
 */
package ru.welnonix.common.analytics.event

class NotificationPopupViewEvent(text: String) :
    AnalyticsEvent("for_notification_popup_view") {
    init {
        put("text", text)
    }
}
