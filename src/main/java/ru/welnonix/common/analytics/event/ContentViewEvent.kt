/*
 * Records a dish view with its id, its name and a fixed RUB currency.
 */
package ru.welnonix.common.analytics.event

class ContentViewEvent(dishId: String, dishName: String) :
    AnalyticsEvent("af_content_view") {
    init {
        put("af_content_id", dishId)
        put("af_content", dishName)
        put("af_currency", "RUB")
    }
}
