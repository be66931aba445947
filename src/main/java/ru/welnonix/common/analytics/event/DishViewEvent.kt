/*
 * Records a dish event under the name af_add_to_cart, with the same af_ keys as CartAddEvent and a
 * fixed RUB currency.
 */
package ru.welnonix.common.analytics.event

class DishViewEvent(
    contentId: Long,
    price: String,
    quantity: Int,
    contentType: String
) : AnalyticsEvent("af_add_to_cart") {
    private companion object {
        const val AF_CONTENT_ID = "af_content_id"
        const val AF_PRICE = "af_price"
        const val AF_QUANTITY = "af_quantity"
        const val AF_CONTENT_TYPE = "af_content_type"
        const val AF_CURRENCY = "af_currency"

        const val CURRENCY = "RUB"
    }

    init {
        // The id becomes a string, so 57L gives "57", while quantity stays an Int.
        put(AF_CONTENT_ID, contentId.toString())
        put(AF_PRICE, price)
        put(AF_QUANTITY, quantity)
        put(AF_CONTENT_TYPE, contentType)
        put(AF_CURRENCY, CURRENCY)
    }
}
