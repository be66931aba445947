package ru.welnonix.ui.fragment.basket_three_step

/**
 * Host of the clear-basket popup, told when the user confirms emptying the basket.
 */
interface IClearBasketPopupListener {
    fun onClearBasketClick()
}
