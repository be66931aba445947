/*
 * Builds the analytics event for the first tap on the payment button, recording order location,
 * payment type, the dish list, the source and the toggle state as parameters.
 */
package app.analytics.events

import analytics.screen.EventSource
import analytics.screen.toPaymentType
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.domain.model.order.DeliveryOrderType
import analytics.screen.toOrderLocation

class PaymentButtonFirstClickEvent(
    type: DeliveryOrderType?,
    method: PaymentMethod?,
    dishes: List<*>,
    source: EventSource,
    sberspasiboToggle: Boolean
) : AnalyticsEvent(EVENT_NAME) {

    init {
        // A null order type puts a null order_type value rather than failing, because let only
        // maps non-null types.
        put(KEY_ORDER_TYPE, type?.let { it.toOrderLocation() }?.key)
        // toPaymentType is called without a safe call on a nullable method, so the extension
        // accepts a null receiver and still yields a key.
        put(KEY_PAYMENT_TYPE, method.toPaymentType().key)
        // The dishes are flattened with toString, so the value is whatever the elements print, for
        // example "[]" for an empty list.
        put(KEY_DISH_ARRAY, dishes.toString())
        put(KEY_SOURCE, source.key)
        // The boolean goes in as the string "true" or "false".
        put(KEY_SBERSPASIBO_TOGGLE, sberspasiboToggle.toString())
    }

    private companion object {
        const val EVENT_NAME = "payment_button_first_click"
        const val KEY_ORDER_TYPE = "order_type"
        const val KEY_PAYMENT_TYPE = "payment_type"
        const val KEY_DISH_ARRAY = "dish_array"
        const val KEY_SOURCE = "source"
        const val KEY_SBERSPASIBO_TOGGLE = "sberspasibo_toggle"
    }
}
