/*
 * Shared base for add-to-cart events. It fixes the event name add_to_cart and provides helpers
 * that turn an optional source and an order type into the string labels its subclasses store.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent
import ru.welnonix.model.other.DeliveryOrderType

open class AddToCartEvent : AnalyticsEvent("add_to_cart"), IAnalyticsEvent {

    /**
     * A null or empty source falls back to menu.
     */
    fun getSourceFrom(source: String?): String = if (source.isNullOrEmpty()) "menu" else source!!

    /**
     * Uses the same labels as BaseAnalyticsFunction, so both paths report a given order type
     * alike.
     */
    fun getTypeFrom(type: DeliveryOrderType): String = when (type) {
        DeliveryOrderType.RESTAURANT -> "restaurant_zaberu"
        DeliveryOrderType.KING_DRIVE -> "restaurant_king_auto"
        DeliveryOrderType.KING_DRIVE_PARKING -> "restaurant_parking"
        DeliveryOrderType.RESTAURANT_TO_TABLE -> "restaurant_table"
        DeliveryOrderType.DELIVERY -> "delivery"
        else -> "default"
    }
}
