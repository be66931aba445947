/*
 * Holds what the bottom cart button shows: its style, label, visibility flags and cart size. The
 * defaults describe a hidden, expanded button with empty text.
 */
package ru.welnonix.feature.base.down.cart.button

import state.ViewState

data class DownCartButtonState(
    val cartButtonType: CartButtonType = CartButtonType.CART_SIZE,
    val cartLabel: String = "",
    val isButtonVisible: Boolean = false,
    val needToHideButton: Boolean = false,
    val isCollapsed: Boolean = false,
    val cartSize: String = ""
): ViewState {
    enum class CartButtonType {
        CART_SIZE,
        CART_SIZE_COLLAPSED,
        CART_COST
    }
}
