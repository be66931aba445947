/*
 * Builds the analytics event for the address selection popup being shown, with the order location
 * as its one parameter.
 */
package app.analytics.events

import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType
import analytics.screen.toOrderLocation

class AddressSelectPopupViewEvent(
    orderType: DeliveryOrderType,
) : AnalyticsEvent(EVENT_NAME) {

    init {
        // Stores the key of the order location mapped from the order type, not the type itself.
        put(KEY_ORDER_TYPE, orderType.toOrderLocation().key)
    }

    private companion object {
        const val EVENT_NAME = "address_select_popup_view"
        const val KEY_ORDER_TYPE = "order_type"
    }
}
