/*
 * Analytics event named car_add_success that carries no extra parameters.
 */
package app.analytics.car

import ru.welnonix.common.analytics.event.AnalyticsEvent

class CarAddSuccessEvent : AnalyticsEvent(eventName = "car_add_success") {
    companion object
}
