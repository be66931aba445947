/*
 * Wraps the order price-check call in two entry points: one takes a ready request JSON, the other
 * converts a domain bundle first. Both unwrap the response envelope and cast its payload to
 * CheckPriceResponseJson.
 */
package ru.welnonix.data.network.source

import app.network.api.OrderCheckApi
import io.reactivex.Single
import ru.welnonix.data.network.mapper.cartV2.toOrderCheckPriceJson
import ru.welnonix.refactor.json.response.CheckPriceResponseJson
import ru.welnonix.data.network.model.order.OrderRequestJson
import ru.welnonix.domain.model.cartV2.OrderRequestBundle
import javax.inject.Inject

class CartSource @Inject constructor(
    private val cartApi: OrderCheckApi
) {

    fun checkPrice(
        token: String, order: OrderRequestJson
    ): Single<CheckPriceResponseJson> {
        // If the payload has another type, the cast throws inside map and the Single emits that
        // error instead of a value.
        return cartApi.checkOrderPrice(token, order).map {
            it.response as CheckPriceResponseJson
        }
    }

    fun checkPriceBundle(
        token: String, orderRequestBundle: OrderRequestBundle
    ): Single<CheckPriceResponseJson> {
        // After toOrderCheckPriceJson(false), this follows the same path as checkPrice.
        return cartApi.checkOrderPrice(token, orderRequestBundle.toOrderCheckPriceJson(false)).map {
            it.response as CheckPriceResponseJson
        }
    }

}
