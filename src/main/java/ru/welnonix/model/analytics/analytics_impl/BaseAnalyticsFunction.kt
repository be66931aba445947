/*
 * Base analytics sink that sends nothing itself. In its two logging methods that take a properties
 * object, it fills in an order_type property when the caller left it out, using the order type
 * held in PrefsRepository. The class is open, so subclasses that override these methods get this
 * defaulting only by calling super. setUserProperties and logMapJsonParamsEvent do nothing.
 */
package ru.welnonix.model.analytics.analytics_impl

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsFunction
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsUserProperties
import ru.welnonix.model.other.DeliveryOrderType

open class BaseAnalyticsFunction(val prefsRepository: PrefsRepository) : IAnalyticsFunction {

    /**
     * A null or unlisted order type maps to default. For example, DELIVERY gives delivery and
     * KING_DRIVE gives restaurant_king_auto.
     */
    private fun getOrderTypeName(orderType: DeliveryOrderType?): String = when (orderType) {
        DeliveryOrderType.RESTAURANT -> "restaurant_zaberu"
        DeliveryOrderType.KING_DRIVE -> "restaurant_king_auto"
        DeliveryOrderType.KING_DRIVE_PARKING -> "restaurant_parking"
        DeliveryOrderType.RESTAURANT_TO_TABLE -> "restaurant_table"
        DeliveryOrderType.DELIVERY -> "delivery"
        else -> "default"
    }

    override fun setUserProperties(properties: IAnalyticsUserProperties?) {
        return
    }

    override fun logEvent(eventType: String, eventProperties: JSONObject?, groups: JSONObject?) {
        // isNull is true both for a missing key and for a key holding JSON null, so an explicit
        // null is replaced as well. A null eventProperties is skipped.
        if (eventProperties != null && eventProperties.isNull("order_type")) {
            try {
                eventProperties.put("order_type", getOrderTypeName(prefsRepository.getCurrentOrderType()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun logEventFromMap(eventType: String, eventProperties: HashMap<String, Any>?) {
        if (eventProperties != null) {
            // Only a missing key is filled here, and an existing entry is never overwritten. The
            // caller's map is changed in place.
            if (!eventProperties.containsKey("order_type")) {
                eventProperties.put("order_type", getOrderTypeName(prefsRepository.getCurrentOrderType()))
            }
        }
    }

    override fun logMapJsonParamsEvent(eventType: String, eventProperties: HashMap<String, Any>?, groups: JSONObject?) {
        return
    }
}
