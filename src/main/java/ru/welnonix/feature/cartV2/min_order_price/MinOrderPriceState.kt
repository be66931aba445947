/*
 * Immutable UI state for the minimum-order-price screen: the threshold, the amount still missing,
 * recommended cart items and a loading flag.
 */
package ru.welnonix.feature.cartV2.min_order_price

import cart.CartItemUi
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import state.ViewState

data class MinOrderPriceState(
    val minOrderPrice: IPrice = GeneralPrice(),
    val requiredAdditionalPrice: IPrice = GeneralPrice(),
    val recommendations: List<CartItemUi> = emptyList(),
    val isLoading: Boolean = true,
) : ViewState
