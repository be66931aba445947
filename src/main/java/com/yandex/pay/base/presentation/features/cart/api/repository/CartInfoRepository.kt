package com.yandex.pay.base.presentation.features.cart.api.repository

import com.yandex.pay.base.presentation.features.cart.api.models.CartInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the cart of the current payment session. Payment details use cases publish it, the cart
 * screen observes it; null until the first publication.
 */
internal interface CartInfoRepository {
    val cartInfo: StateFlow<CartInfo?>

    /**
     * Replaces the stored cart with what the reducer builds from the current one.
     */
    fun reduce(reducer: (CartInfo?) -> CartInfo)
}
