/*
 * Models the three actions a view can send for one cart row, each as an event carrying that row.
 */
package ru.welnonix.feature.cartV2

import cart.CartItemUi
import events.ViewEvent

sealed class CartItemAction(private val item: CartItemUi) : ViewEvent {
    /**
     * Each subclass fills this from its own constructor property.
     */
    abstract val cartItem: CartItemUi

    data class Increment(override val cartItem: CartItemUi) : CartItemAction(cartItem)
    data class Decrement(override val cartItem: CartItemUi) : CartItemAction(cartItem)
    data class Remove(override val cartItem: CartItemUi) : CartItemAction(cartItem)
}
