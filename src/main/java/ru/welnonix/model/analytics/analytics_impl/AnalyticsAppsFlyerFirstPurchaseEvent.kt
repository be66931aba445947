/*
 * Builds the AppsFlyer "first_purchase" event. It carries revenue converted from hundredths, the
 * payment type array, the order id and the fixed RUB currency, all put into the event at
 * construction.
 */
package ru.welnonix.model.analytics.analytics_impl

import com.appsflyer.AFInAppEventParameterName

import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent
import ru.welnonix.model.api.api_interface.IPrice

class AnalyticsAppsFlyerFirstPurchaseEvent(
    price: IPrice,
    paymentType: Array<String?>,
    orderId: String
) : AnalyticsEvent("first_purchase"), IAnalyticsEvent {
    companion object {
        const val LOG_TAG: String = "appsFlyerFirst_purchase"
        const val CURRENCY: String = "RUB"
    }

    init {
        // Example: an actual price of 99900 hundredths becomes revenue 999.0.
        val revenue: Double = price.actualPriceAsLong * 1.0 / 100
        put(AFInAppEventParameterName.REVENUE, revenue)
        // The whole array, including any null entries, is stored as one value under the content
        // type key.
        put(AFInAppEventParameterName.CONTENT_TYPE, paymentType)
        put(AFInAppEventParameterName.CONTENT_ID, orderId)
        put(AFInAppEventParameterName.CURRENCY, CURRENCY)
        val log: String =
            "user purchased {\"action_name\":" + "first_purchase" +
                    ",\"af_content_type\":\"" + paymentType.joinToString(",") +
                    "\",\"af_content_id\":\"" + orderId +
                    "\",\"af_currency\":\"" + CURRENCY +
                    "\",\"af_revenue\":" + revenue + "}"
    }
}
