/*
 * Fluent builder for an add-to-cart event that is sent through logAmplitudeEvent. Each setter
 * writes one property with the inherited put and returns the result cast to this type, so calls
 * can chain before logByDishesCount sends the event.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.other.DeliveryOrderType

class AmplitudeAddToCartEvent : AddToCartEvent() {

    fun add(key: String, value: String) = put(key, value) as AmplitudeAddToCartEvent

    fun from(name: String) = put("source", getSourceFrom(name)) as AmplitudeAddToCartEvent

    fun type(type: DeliveryOrderType) = put("order_type", getTypeFrom(type)) as AmplitudeAddToCartEvent

    fun params(dishId: IId?, dishCode: String?, dishName: String?) = params(dishId, null, dishCode, dishName)

    /**
     * dish_id and code are always written, but combo_id and name only when they are non-empty.
     */
    fun params(dishId: IId?, comboId: String?, dishCode: String?, dishName: String?): AmplitudeAddToCartEvent {
        put("dish_id", dishId?.value.toString())
        if (comboId?.isNotEmpty() == true)
            put("combo_id", comboId)
        if (dishName?.isNotEmpty() == true)
            put("name", dishName)
        return put("code", dishCode) as AmplitudeAddToCartEvent
    }

    /**
     * A null count counts as 1. The same instance is logged on every pass, so a count of 3 sends
     * it three times.
     */
    fun logByDishesCount(analytics: IAnalyticsCommander, count: Int? = 1) {
        (1..(count ?: 1)).forEach { _ ->
            analytics.logAmplitudeEvent(this)
        }
    }
}
