/*
 * Models the cart screen as either a shimmer placeholder sized by an item count or loaded content
 * with a total, items, currency, optional plus points and an optional merchant.
 */
package com.yandex.pay.base.presentation.features.cart.impl.presentation

import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.presentation.features.cart.api.models.Amount
import com.yandex.pay.base.presentation.features.cart.api.models.CartItem
import com.yandex.pay.base.presentation.features.cart.api.models.Merchant
import com.yandex.pay.base.presentation.features.cart.api.models.PlusPoints

internal sealed interface CartUiState {

    data class ShimmerContent(val itemCount: Int) : CartUiState

    /**
     * orderList is a var because CartViewModel reassigns it with a copy sorted by sortIndex right
     * after conversion.
     */
    data class Content(
        val totalAmount: Amount,
        var orderList: List<CartItem>,
        val currencyCode: CurrencyCode,
        val plusPoints: PlusPoints?,
        val merchantName: Merchant?
    ) : CartUiState
}
