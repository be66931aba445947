package ru.welnonix.common.analytics.event

import analytics.screen.EventSource

/**
 * Records a repeat-order tap with the source key, the total item count, the unavailable item count
 * and the order sum.
 */
class RepeatOrderClickEvent(
    source: EventSource,
    totalItems: Int,
    itemsOutOfStock: Int,
    totalSum: Float
) : AnalyticsEvent("repeat_order_click") {
    private companion object {
        const val SOURCE_KEY = "source"
        const val ITEMS_COUNT_KEY = "items_count"
        const val UNAVAILABLE_COUNT_KEY = "unavailable_count"
        const val REVENUE_KEY = "revenue"
    }

    init {
        put(SOURCE_KEY, source.key)
        put(ITEMS_COUNT_KEY, totalItems)
        put(UNAVAILABLE_COUNT_KEY, itemsOutOfStock)
        // The sum is stored as a Float under revenue and is not converted to a string.
        put(REVENUE_KEY, totalSum)
    }
}
