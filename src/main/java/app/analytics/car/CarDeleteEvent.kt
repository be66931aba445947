/*
 * Analytics event named car_delete that carries no extra parameters.
 */
package app.analytics.car

import ru.welnonix.common.analytics.event.AnalyticsEvent

class CarDeleteEvent : AnalyticsEvent(eventName = "car_delete") {
    companion object
}
