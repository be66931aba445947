/*
 * Tags every event built through this class with "mode": "delivery" when isDelivery is true,
 * otherwise "pickup".
 */
package ru.welnonix.model.analytics.analytics_impl.event

open class AnalyticsDeliveryModeEvent(action: String, isDelivery: Boolean) : AnalyticsEvent(action) {
    init {
        put("mode", if (isDelivery) "delivery" else "pickup")
    }
}
