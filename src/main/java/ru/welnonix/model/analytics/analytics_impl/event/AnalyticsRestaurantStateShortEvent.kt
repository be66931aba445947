/*
 * Adds a nested object describing the restaurant's state, after the parent inits have set mode and
 * restaurant ids. A null restaurant adds no flags key.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import org.json.JSONException
import org.json.JSONObject
import ru.welnonix.model.api.api_interface.IRestaurant

class AnalyticsRestaurantStateShortEvent(
    action: String, restaurant: IRestaurant?, isDefault: Boolean, isDelivery: Boolean
) : AnalyticsRestaurantShortEvent(action, restaurant, isDelivery) {

    init {
        if (restaurant != null) {
            val flags = JSONObject()
            try {
                flags.put("is_active", restaurant.isActive)
                // has_menu negates isBlockedByMenuNotExists.
                flags.put("has_menu", !restaurant.isBlockedByMenuNotExists)
                flags.put("round_the_clock", restaurant.isAllDay)
                flags.put("open_time", restaurant.openTime)
                flags.put("close_time", restaurant.closeTime)
                flags.put("is_delivery", restaurant.isDelivery)
                // is_default comes from the caller, not from the restaurant.
                flags.put("is_default", isDefault)
                // The flags are wrapped twice, so the payload reads flags.flags.is_active. A
                // failure on any earlier put leaves the key out.
                put("flags", JSONObject().put("flags", flags))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
