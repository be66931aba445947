/*
 * Adds the restaurant's id and axapta id under the current_restaurant keys, after the parent has
 * put "mode". Unlike the delivery variant, the id goes under these keys whatever isDelivery is.
 * Both values are null when the restaurant is null or fails hasCorrectLongId. A JSONException is
 * logged and the event is still built.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import org.json.JSONException
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.util.Logger2

// Event для репортов с упоминанием выбранного ресторана
open class AnalyticsRestaurantShortEvent(action: String, currentRestaurant: IRestaurant?, isDelivery: Boolean) :
    AnalyticsDeliveryModeEvent(action, isDelivery) {
    init {
        try {
            var pickupRestId: Long? = null
            var pickupAxaptaId: String? = null
            if (currentRestaurant?.hasCorrectLongId() == true) {
                pickupRestId = currentRestaurant.id
                pickupAxaptaId = currentRestaurant.axaptaId
            }

            put("current_restaurant_id", pickupRestId)
            put("current_restaurant_axapta_id", pickupAxaptaId)
        } catch (e: JSONException) {
            Logger2.e(e)
        }
    }
}
