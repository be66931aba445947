/*
 * Passes each cart UI state it receives to the view's setCartState.
 */
package ru.welnonix.feature.cart.my_order

internal class CartStateSetter(private val self: CartMyOrderView) : (CartMyOrderUiState) -> Unit {
    override fun invoke(uiState: CartMyOrderUiState) {
        self.setCartState(uiState)
    }
}
