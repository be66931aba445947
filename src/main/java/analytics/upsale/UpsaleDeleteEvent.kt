/*
 * Declares the upsale delete event; it differs from UpsaleAddEvent only in its event name, and
 * UpsaleEvent records the dish, source, upsale name and price.
 */
package analytics.upsale

import analytics.screen.EventSource

class UpsaleDeleteEvent(
    dishName: String,
    source: EventSource,
    upsaleName: String,
    upsalePrice: Float,
) : UpsaleEvent(
    event = EVENT_NAME,
    dishName = dishName,
    source = source,
    upsaleName = upsaleName,
    upsalePrice = upsalePrice
) {
    private companion object {
        const val EVENT_NAME = "upsale_delete"
    }
}
