/*
 * Builds a tap_upsale analytics event that stores its id, name and source through the inherited
 * put as soon as it is constructed. The companion constants are the source labels that callers
 * pass in.
 */
package ru.welnonix.model.analytics.analytics_impl

import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent

class AnalyticsUpsaleTapEvent(val upsaleId: Long, val upsaleName: String, val source: String) : AnalyticsEvent("tap_upsale") {
    init {
        put("id", upsaleId)
        put("name", upsaleName)
        put("source", source)
    }

    companion object {
        const val DISH_SOURCE = "ПОСЛЕ БЛЮДА"
        const val MAKE_BETTER = "СДЕЛАТЬ ВКУСНЕЕ (купон)"
        const val GET_MORE = "КОРЗИНА (доставка, добор)"
        const val BASKET_STEP_ONE = "КОРЗИНА (1 шаг)"
    }
}
