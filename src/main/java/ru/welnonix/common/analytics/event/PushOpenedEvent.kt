package ru.welnonix.common.analytics.event

class PushOpenedEvent(pushText: String) :
    AnalyticsEvent("push_opened") {
    init {
        put("push_text", pushText)
    }
}
