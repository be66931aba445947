/*
 * Records dishes added for crowns, along with the crown count and the source key.
 */
package ru.welnonix.common.analytics.event

import analytics.screen.EventSource

data class DishesForCrownsAddEvent(
    val dishesForCrowns: String,
    val crowns: Int,
    val source: EventSource? = null
) : AnalyticsEvent("dishes_for_crowns_add") {
    init {
        put("dishes_for_crowns", dishesForCrowns)
        put("crowns", crowns)
        // The source defaults to null, so without one put receives null here.
        put("source", source?.key)
    }
}
