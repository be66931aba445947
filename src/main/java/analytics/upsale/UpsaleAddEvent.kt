/*
 * Declares the upsale add event, which only fixes the event name and passes the dish, source,
 * upsale name and price to UpsaleEvent to record.
 */
package analytics.upsale

import analytics.screen.EventSource

class UpsaleAddEvent(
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
        const val EVENT_NAME = "upsale_add"
    }
}
