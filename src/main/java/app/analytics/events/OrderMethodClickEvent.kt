/*
 * Builds the analytics event for a click on an order method, recording which take-out option was
 * picked and which screen source sent it.
 */
package app.analytics.events

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import analytics.screen.keyForTakeOutOption

class OrderMethodClickEvent(
    takeOutOption: TakeOutOption,
    source: EventSource
) : AnalyticsEvent(EVENT_NAME) {

    init {
        // The take-out option is turned into a string key by an extension rather than stored as
        // the object.
        put(KEY_ORDER_METHOD, takeOutOption.keyForTakeOutOption())
        put(KEY_SOURCE, source.key)
    }

    private companion object {
        const val EVENT_NAME = "order_method_click"
        const val KEY_ORDER_METHOD = "order_method"
        const val KEY_SOURCE = "source"
    }
}
