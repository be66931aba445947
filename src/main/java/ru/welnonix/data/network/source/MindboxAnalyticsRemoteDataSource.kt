/*
 * Builds Mindbox request bodies for cart-change, product-view and cart-reset events, always naming
 * the customer by mobile phone, and returns MindboxApi's Maybe unchanged. For cart changes, cart
 * items are grouped into product-list entries with summed counts and prices. No schedulers are
 * applied here.
 */
package ru.welnonix.data.network.source

import app.network.api.MindboxApi

import io.reactivex.Maybe

import java.math.BigDecimal

import javax.inject.Inject

import ru.welnonix.data.network.model.mindbox.JsonMindboxCustomer
import ru.welnonix.data.network.model.mindbox.JsonMindboxCustomerAction
import ru.welnonix.data.network.model.mindbox.JsonMindboxProduct
import ru.welnonix.data.network.model.mindbox.JsonMindboxProductIds
import ru.welnonix.data.network.model.mindbox.JsonMindboxProductListCustomFields
import ru.welnonix.data.network.model.mindbox.JsonMindboxProductListItem
import ru.welnonix.data.network.model.mindbox.JsonMindboxProductListRequest
import ru.welnonix.data.network.model.mindbox.JsonMindboxProductViewRequest
import ru.welnonix.data.network.model.mindbox.JsonMindboxResetCartRequest
import ru.welnonix.data.network.model.mindbox.JsonMindboxViewProduct
import ru.welnonix.data.network.model.mindbox.JsonMindboxViewProductCustomFields
import ru.welnonix.domain.model.order.cart.ICartItem

class MindboxAnalyticsRemoteDataSource @Inject constructor(
    private val api: MindboxApi
) {

    companion object {
        /**
         * Costs arrive as Long kopecks; a scale of 2 turns 12990 into 129.90.
         */
        private const val KOPECKS_DIGITS_AMOUNT = 2
    }
    /**
     * The key is the root dishCode unless that is null or blank, in which case couponCode is used.
     * Items sharing a key merge into one entry, and entries keep the order in which their keys
     * first appear. Each entry starts at count 0 and price 0 and accumulates over its items.
     */
    private fun getProductList(orderItems: List<ICartItem>, orderType: String): List<JsonMindboxProductListItem> {
        return orderItems
            .groupBy {
                if (!it.rootCommodity.dishCode.isNullOrBlank()) it.rootCommodity.dishCode else it.rootCommodity.couponCode
            }
            .map { entry ->
                JsonMindboxProductListItem(
                    product = JsonMindboxProduct(
                        ids = JsonMindboxProductIds(terminalUfs = entry.key)
                    ),
                    customFields = JsonMindboxProductListCustomFields(orderType = orderType),
                    count = 0,
                    price = 0.toBigDecimal()
                ).also { productListItem ->
                    entry.value.forEach {
                        // Prefers the summary price at the root commodity's address, then the root
                        // commodity's own price, then 0.
                        val cost =
                            it.getCommoditySummaryPrice(it.rootCommodity.address)?.actualPriceAsLong
                                ?: it.rootCommodity.price?.actualPriceAsLong
                                ?: 0L
                        // Example: two items with one dishCode, counts 1 and 2, costs 15000 and
                        // 30000, give count 3 and price 450.00. Each item's cost is added once,
                        // whatever its count.
                        productListItem.count = productListItem.count?.plus(it.rootCommodityCount)
                        productListItem.price = productListItem.price?.add(BigDecimal.valueOf(cost, KOPECKS_DIGITS_AMOUNT))
                    }
                }
            }
    }

    /**
     * Sends the whole cart in one request; an empty cart gives an empty productList.
     */
    fun sendChangeCartEvent(
        phone: Long,
        orderItems: List<ICartItem>,
        orderType: String
    ): Maybe<Unit> {

        return api.setCartItems(
            request = JsonMindboxProductListRequest(
                customer = JsonMindboxCustomer(mobilePhone = phone),
                productList = getProductList(orderItems, orderType)
            )
        )
    }

    /**
     * The code goes in the same terminalUfs id field that cart entries use, with the order type in
     * the customer action's custom fields.
     */
    fun sendProductViewEvent(
        code: String,
        phone: Long,
        orderType: String
    ): Maybe<Unit> {
        return api.sendProductView(
            request = JsonMindboxProductViewRequest(
                customer = JsonMindboxCustomer(mobilePhone = phone),
                viewProduct = JsonMindboxViewProduct(
                    product = JsonMindboxProduct(
                        ids = JsonMindboxProductIds(terminalUfs = code)
                    ),
                    customerAction = JsonMindboxCustomerAction(
                        customFields = JsonMindboxViewProductCustomFields(orderType = orderType)
                    )
                )
            )
        )
    }

    /**
     * Only the phone identifies which cart to reset.
     */
    fun sendResetCartEvent(phone: Long): Maybe<Unit> {
        return api.resetCart(
            request = JsonMindboxResetCartRequest(
                customer = JsonMindboxCustomer(mobilePhone = phone)
            )
        )
    }
}
