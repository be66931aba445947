/*
 * Base for the upsale add and delete events: its init block puts the dish name, source key, upsale
 * name and Float price into the event, so each subclass only supplies an event name.
 */
package analytics.upsale

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

abstract class UpsaleEvent(
    event: String,
    dishName: String,
    source: EventSource,
    upsaleName: String,
    upsalePrice: Float,
) : AnalyticsEvent(event) {
    init {
        put(KEY_NAME, dishName)
        put(KEY_SOURCE, source.key)
        put(KEY_UPSALE_NAME, upsaleName)
        put(KEY_PRICE, upsalePrice)
    }

    private companion object {
        const val KEY_NAME = "name"
        const val KEY_SOURCE = "source"
        const val KEY_UPSALE_NAME = "upsale_name"
        const val KEY_PRICE = "price"
    }
}
