/*
 * Forwards each promocode UI state to the view's setPromocodeState as a one-argument function.
 */
package ru.welnonix.feature.cart.my_order

internal class PromocodeStateSetter(private val self: CartMyOrderView) : (PromocodeUiState) -> Unit {
    override fun invoke(promocodeState: PromocodeUiState) {
        self.setPromocodeState(promocodeState)
    }
}
