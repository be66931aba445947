/*
 * Records the start of checkout with cart ids, price and a fixed RUB currency.
 */
package ru.welnonix.common.analytics.event

class CheckoutInitiatedEvent(cartIds: String, price: String) :
    AnalyticsEvent("af_initiated_checkout") {
    init {
        put("af_content_id", cartIds)
        put("af_price", price)
        put("af_currency", "RUB")
    }
}
