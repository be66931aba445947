/*
 * Records a tap on an item size, converting the SourceType to an event source key before storing
 * it alongside the item name.
 */
package ru.welnonix.common.analytics.event

import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.analytics.toEventSource

/**
 * Событие аналитики для клика по размеру товара.
 */
class ItemSizeClickEvent(
    name: String,
    size: String?,
    sourceType: SourceType,
) : AnalyticsEvent(EVENT_NAME) {

    private companion object {
        const val EVENT_NAME = "item_size_click"
        const val SOURCE_KEY = "source"
        const val NAME_KEY = "name"
        const val ITEM_SIZE_KEY = "item_size"
    }

    init {
        put(SOURCE_KEY, sourceType.toEventSource().key)
        put(NAME_KEY, name)
        // A null, empty or whitespace-only size such as " " is left out entirely.
        if (!size.isNullOrBlank()) {
            put(ITEM_SIZE_KEY, size)
        }
    }
}
