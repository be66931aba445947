package ru.welnonix.common.analytics.event

class TasteDishEvent(tasteName: String) :
    AnalyticsEvent("taste_dish") {
    init {
        // The parameter key is the same as the event name, taste_dish.
        put("taste_dish", tasteName)
    }
}
