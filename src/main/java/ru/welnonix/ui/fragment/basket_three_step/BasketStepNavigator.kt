package ru.welnonix.ui.fragment.basket_three_step

/**
 * Moves the three-step basket to one of its steps: 0 is the order, 1 the details, 2 the payment.
 */
interface BasketStepNavigator {
    fun setCurrentFragmentPosition(position: Int)
}
