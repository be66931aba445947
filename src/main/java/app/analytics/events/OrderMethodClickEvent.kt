package app.analytics.events

import analytics.screen.EventSource
import analytics.screen.OrderKeyMapper
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption

class OrderMethodClickEvent(
    takeOutOption: TakeOutOption,
    source: EventSource
) : AnalyticsEvent(EVENT_NAME) {

    init {
        // The take-out option is sent as the key OrderKeyMapper chooses, and source as its own
        // key.
        put(KEY_ORDER_METHOD, OrderKeyMapper.keyForTakeOutOption(takeOutOption))
        put(KEY_SOURCE, source.key)
    }

    private companion object {
        const val EVENT_NAME = "order_method_click"
        const val KEY_ORDER_METHOD = "order_method"
        const val KEY_SOURCE = "source"
    }
}
