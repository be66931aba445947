/*
 * Records a cart change under the event name af_remove_from_cart, with af_-prefixed keys and a
 * fixed RUB currency.
 */
package ru.welnonix.common.analytics.event

class CartAddEvent(
    contentId: Long,
    price: String,
    quantity: Int,
    contentType: String
) : AnalyticsEvent("af_remove_from_cart") {
    companion object {
        private const val AF_CONTENT_ID = "af_content_id"
        private const val AF_PRICE = "af_price"
        private const val AF_QUANTITY = "af_quantity"
        private const val AF_CONTENT_TYPE = "af_content_type"
        private const val AF_CURRENCY = "af_currency"

        private const val CURRENCY = "RUB"
    }

    init {
        // The content id is sent as its decimal string, so 1024L becomes "1024", while price is
        // stored exactly as passed.
        put(AF_CONTENT_ID, contentId.toString())
        put(AF_PRICE, price)
        put(AF_QUANTITY, quantity)
        put(AF_CONTENT_TYPE, contentType)
        put(AF_CURRENCY, CURRENCY)
    }
}
