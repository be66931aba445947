/*
 * Records a change to an item's count, with its direction, name, price and source.
 */
package ru.welnonix.common.analytics.event

import analytics.screen.EventSource

class ItemsCountEditEvent(
    countType: CountType,
    name: String,
    price: Float?,
    source: EventSource
) : AnalyticsEvent("items_count_edit") {

    init {
        put("count_type", countType.key)
        put("name", name)
        // The price is nullable, so put may receive null for it.
        put("price", price)
        put("source", source.key)
    }

    /**
     * Each constant's key is the label sent as the count_type value.
     */
    enum class CountType(val key: String) {
        PLUS("Плюс"),
        MINUS("Минус")
    }

}
