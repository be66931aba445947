/*
 * Builds the "address_switcher_info_click" analytics event: the init block maps the order type to
 * an order-location key and writes it, the source key, and any present address id and delivery
 * type into the event's parameters.
 */
package ru.welnonix.common.analytics.event.addresses

import analytics.screen.EventSource
import analytics.screen.toOrderLocation
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType

class SwitcherAddressInfoClickEvent(
    orderType: DeliveryOrderType,
    source: EventSource = EventSource.EMPTY,
    addressId: Long? = null,
    deliveryType: String? = null,
) : AnalyticsEvent(EVENT_NAME) {

    init {
        val orderLocationParam = orderType.toOrderLocation()

        put(ORDER_TYPE_PARAM, orderLocationParam.key)
        put(SOURCE_KEY, source.key)
        // Address id and delivery type are written only when non-null, so absent values leave
        // those keys out.
        addressId?.let { put(ADDRESS_ID_PARAM, it) }
        deliveryType?.let { put(DELIVERY_TYPE_PARAM, deliveryType) }
    }

    private companion object {
        const val EVENT_NAME = "address_switcher_info_click"

        const val ORDER_TYPE_PARAM = "order_type"
        const val SOURCE_KEY = "source"
        const val ADDRESS_ID_PARAM = "address_id"
        const val DELIVERY_TYPE_PARAM = "delivery_type"
    }
}
