package app.analytics.events

import analytics.screen.OrderLocationMapper
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType

class AddressSelectPopupViewEvent(
    orderType: DeliveryOrderType,
) : AnalyticsEvent(EVENT_NAME) {

    init {
        // Sends the OrderLocationMapper key rather than the DeliveryOrderType itself, so values
        // follow that mapper's naming.
        put(KEY_ORDER_TYPE, OrderLocationMapper.toOrderLocation(orderType).key)
    }

    private companion object {
        const val EVENT_NAME = "address_select_popup_view"
        const val KEY_ORDER_TYPE = "order_type"
    }
}
