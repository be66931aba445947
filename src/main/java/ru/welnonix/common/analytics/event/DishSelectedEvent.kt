package ru.welnonix.common.analytics.event

import ru.welnonix.domain.model.analytics.SourceType

/**
 * A dish was picked from a list; [size] is sent only for dishes that come in sizes.
 */
class DishSelectedEvent(
    dishName: String,
    size: String?,
    sourceType: SourceType,
) : AnalyticsEvent(EVENT_NAME) {

    init {
        put(KEY_DISH_NAME, dishName)
        size?.let { put(KEY_SIZE, it) }
        put(KEY_SOURCE, sourceType.source)
    }

    private companion object {
        const val EVENT_NAME = "dish_select"
        const val KEY_DISH_NAME = "dish_name"
        const val KEY_SIZE = "size"
        const val KEY_SOURCE = "source"
    }
}
