/*
 * Records a tap on the delivery switcher, always with the source key and with price and delivery
 * type only when they are given.
 */
package ru.welnonix.common.analytics.event

import analytics.screen.EventSource

/**
 * Событие аналитики для клика по переключателю доставки
 */
class DeliveryTabClickEvent(
    source: EventSource,
    deliveryPrice: Long?,
    deliveryServiceType: String?,
) : AnalyticsEvent(EVENT_NAME) {

    init {
        put(SOURCE_KEY, source.key)
        // A null price or type leaves its key out instead of storing a placeholder.
        deliveryPrice?.let { put(DELIVERY_PRICE_KEY, it) }
        deliveryServiceType?.let { put(DELIVERY_SERVICE_TYPE_KEY, it) }
    }

    private companion object {
        const val EVENT_NAME = "tap_button_switcher_delivery"
        const val SOURCE_KEY = "source"
        const val DELIVERY_PRICE_KEY = "delivery_price"
        const val DELIVERY_SERVICE_TYPE_KEY = "delivery_type"
    }
}
