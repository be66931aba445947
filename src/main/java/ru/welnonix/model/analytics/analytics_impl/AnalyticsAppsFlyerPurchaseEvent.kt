/*
 * Builds an AppsFlyer purchase event whose name comes from the caller. The constructor puts
 * revenue converted from hundredths, the payment type, the order id and RUB currency. Revenue is
 * negated when the name is the cancel event.
 */
package ru.welnonix.model.analytics.analytics_impl

import com.appsflyer.AFInAppEventParameterName

import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent
import ru.welnonix.model.api.api_interface.IPrice

class AnalyticsAppsFlyerPurchaseEvent(
    _name: String,
    price: IPrice,
    paymentType: String,
    orderId: String,
) : AnalyticsEvent(_name), IAnalyticsEvent {

    companion object {
        const val LOG_TAG: String = "appsFlyer"
        const val DELIVERY_PURCHASE = "af_purchase_delivery"
        const val CANCEL_PURCHASE = "cancel_purchase"
        const val CURRENCY: String = "RUB"
    }

    init {
        val revenue: Double = price.actualPriceAsLong * 1.0 / 100
        // Exact string match: only "cancel_purchase" negates the amount. For example, 50000
        // becomes -500.0. DELIVERY_PURCHASE and any other name keep it positive.
        if (_name == CANCEL_PURCHASE){
            put(AFInAppEventParameterName.REVENUE, -revenue)
        } else {
            put(AFInAppEventParameterName.REVENUE, revenue)
        }
        put(AFInAppEventParameterName.CONTENT_TYPE, paymentType)
        put(AFInAppEventParameterName.CONTENT_ID, orderId)
        put(AFInAppEventParameterName.CURRENCY, CURRENCY)
        val log: String =
            "{\"action_name\"" + _name +
                    ",\"af_content_type\":\"" + paymentType +
                    "\",\"af_content_id\":\"" + orderId +
                    "\",\"af_currency\":\"" + CURRENCY +
                    "\",\"af_revenue\":" + revenue + "}"
    }
}
