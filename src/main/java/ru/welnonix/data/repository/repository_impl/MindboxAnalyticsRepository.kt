/*
 * Sends Mindbox analytics events for basket changes, product views and basket resets, each keyed
 * by the customer's phone. The change event builds its product list from the basket interactor's
 * current order items and tags every item with an order mode taken from the menu manager. Each
 * method returns the API's Maybe<Unit> without further handling.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Maybe

import javax.inject.Inject

import ru.welnonix.data.network.model.mindbox.JsonMindboxCustomFields
import ru.welnonix.data.network.model.mindbox.JsonMindboxCustomer
import ru.welnonix.data.network.model.mindbox.JsonMindboxProduct
import ru.welnonix.data.network.model.mindbox.JsonMindboxProductIds
import ru.welnonix.data.network.model.mindbox.JsonMindboxProductListItem
import ru.welnonix.data.network.model.mindbox.JsonMindboxProductListRequest
import ru.welnonix.data.network.model.mindbox.JsonMindboxProductViewRequest
import ru.welnonix.data.network.model.mindbox.JsonMindboxResetBasketRequest
import ru.welnonix.data.network.model.mindbox.JsonMindboxViewProduct
import ru.welnonix.domain.interactor.basket.BasketInteractor

import api.MindboxAnalyticsApi

class MindboxAnalyticsRepository @Inject constructor(
    private val basketInteractor: BasketInteractor,
    private val mindboxAnalyticsApi: MindboxAnalyticsApi,
    private val newMenuManager: NewMenuManager

) {
    /**
     * Builds one list item per order item, with mode stored in the custom fields of every item.
     */
    private fun getProductList(mode: String): List<JsonMindboxProductListItem> {
        return basketInteractor.getOrderItems().map {
            // a zero commodity price falls back to the item's summary price
            val price =
                it.rootCommodity.price?.actualPriceAsLong?.takeIf { v -> v != 0L }
                    ?: it.summaryPrice.actualPriceAsLong
            // The product id is dishCode, or couponCode when dishCode is null; for the price, a
            // commodity price of 0 or null with summaryPrice 35000 sends 35000, while a commodity
            // price of 12000 sends 12000.
            JsonMindboxProductListItem(
                JsonMindboxProduct(
                    JsonMindboxProductIds(it.rootCommodity.dishCode ?: it.rootCommodity.couponCode)
                ),
                JsonMindboxCustomFields(mode),
                pricePerItem = price,
                quantity = it.count
            )
        }
    }

    fun sendChangeBasketEvent(phone: Long): Maybe<Unit> {
        // The basket contents and the "delivery" or "onspot" mode are read when this method is
        // called, not when the returned Maybe is subscribed.
        return mindboxAnalyticsApi.sendChangeBasket(
            JsonMindboxProductListRequest(
                JsonMindboxCustomer(phone),
                getProductList(
                    if (newMenuManager.isDeliveryMode()) "delivery"
                    else "onspot"
                )
            )
        )
    }

    fun sendProductViewEvent(code: String, phone: Long): Maybe<Unit> {
        // Sends only the given product code; nothing is read from the basket.
        return mindboxAnalyticsApi.sendProductView(
            JsonMindboxProductViewRequest(
                JsonMindboxCustomer(phone),
                JsonMindboxViewProduct(JsonMindboxProduct(JsonMindboxProductIds(code)))
            )
        )
    }

    fun sendResetBasketEvent(phone: Long): Maybe<Unit> {
        // The reset request carries only the customer phone, with no product list.
        return mindboxAnalyticsApi.sendResetBasket(
            JsonMindboxResetBasketRequest(
                JsonMindboxCustomer(phone)
            )
        )
    }

}
