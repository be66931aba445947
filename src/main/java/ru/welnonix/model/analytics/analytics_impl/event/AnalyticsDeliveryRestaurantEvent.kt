/*
 * Builds a delivery-mode event that also reports the current restaurant. isDelivery decides
 * whether its id and axapta id go under the delivery keys or the pickup keys. The parent init has
 * already put "mode", and all six keys are put, with null where there is nothing to report. If a
 * put throws, the remaining puts are skipped and the error is logged.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import org.json.JSONException
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.util.AnalyticsUtil
import ru.welnonix.util.Logger2

class AnalyticsDeliveryRestaurantEvent(action: String, currentRestaurant: IRestaurant?, isDelivery: Boolean) :
    AnalyticsDeliveryModeEvent(action, isDelivery) {
    init {
        try {
            var longId: Long? = null
            var axaptaId: String? = null
            var pickupRestId: Long? = null
            var pickupAxaptaId: String? = null
            var currRestName: String? = null
            var isDefaultDel: Boolean? = null
            // A null restaurant, or one failing hasCorrectLongId, leaves every value null. For
            // example, isDelivery true with id 42 sets curr_delivery_restaurant_id to 42 and
            // current_restaurant_id to null.
            if (currentRestaurant?.hasCorrectLongId() == true) {
                if (isDelivery) {
                    longId = currentRestaurant.id
                    axaptaId = currentRestaurant.axaptaId
                } else {
                    pickupRestId = currentRestaurant.id
                    pickupAxaptaId = currentRestaurant.axaptaId
                }
                currRestName = currentRestaurant.name
                isDefaultDel = currentRestaurant.isDelivery
            }

            put("current_restaurant_id", pickupRestId)
            put("current_restaurant_axapta_id", pickupAxaptaId)
            put("curr_delivery_restaurant_id", longId)
            put("curr_delivery_restaurant__ax_id", axaptaId)
            put("current_restaurant_name", currRestName)
            // A null isDefaultDel counts as false, so a missing restaurant reports the same as a
            // non-delivery one.
            put("is_default_del", AnalyticsUtil.booleanToYn(isDefaultDel == true))
        } catch (e: JSONException) {
            Logger2.e(e)
        }
    }
}
