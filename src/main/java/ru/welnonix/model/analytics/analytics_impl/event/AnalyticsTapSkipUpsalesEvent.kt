/*
 * Builds a tap_btn event on the upsales screen for the skip button, with the category.
 */
package ru.welnonix.model.analytics.analytics_impl.event

class AnalyticsTapSkipUpsalesEvent(category: String) : AnalyticsEvent("tap_btn") {

    init {
        screen("upsales")
        put("name", "ПРОПУСТИТЬ")
        put("category", category)
        val message = "logged tap_btn ПРОПУСТИТЬ for 'upsales' category: " + category
    }

}
