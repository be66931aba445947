/*
 * Analytics event car_screen_view carrying the given carsCount under the cars_count key.
 */
package app.analytics.car

import ru.welnonix.common.analytics.event.AnalyticsEvent

class CarScreenViewEvent(
    carsCount: Int,
) : AnalyticsEvent(eventName = "car_screen_view") {

    init {
        put("cars_count", carsCount)
    }

    companion object
}
