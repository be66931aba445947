/*
 * Builds the analytics event for a button click inside the payment popup, recording the button
 * name, order location, payment type and source.
 */
package app.analytics.events

import analytics.screen.EventSource
import analytics.screen.toPaymentType
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.domain.model.order.DeliveryOrderType
import analytics.screen.toOrderLocation

class PaymentPopupClickEvent(
    buttonName: String,
    orderType: DeliveryOrderType,
    method: PaymentMethod?,
    source: EventSource
) : AnalyticsEvent(EVENT_NAME) {

    init {
        put(KEY_BUTTON_NAME, buttonName)
        // The order type is non-null in this constructor, so it is mapped directly without a null
        // check.
        put(KEY_ORDER_TYPE, orderType.toOrderLocation().key)
        // A null payment method is passed straight to the extension, which must handle it and
        // return a key.
        put(KEY_PAYMENT_TYPE, method.toPaymentType().key)
        put(KEY_SOURCE, source.key)
    }

    private companion object {
        const val EVENT_NAME = "payment_popup_click"
        const val KEY_BUTTON_NAME = "button_name"
        const val KEY_ORDER_TYPE = "order_type"
        const val KEY_PAYMENT_TYPE = "payment_type"
        const val KEY_SOURCE = "source"
    }
}
