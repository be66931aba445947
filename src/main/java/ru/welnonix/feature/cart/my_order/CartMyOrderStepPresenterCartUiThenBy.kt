/*
 * Adds a tiebreak to another comparator: when it returns 0, items are ordered by isOffer, with
 * non-offers (0) before offers (1).
 */
package ru.welnonix.feature.cart.my_order

import cart.CartItemUi

class CartMyOrderStepPresenterCartUiThenBy<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val result = comparator.compare(a, b)
        // Any nonzero result from the wrapped comparator is returned as is, so isOffer is read
        // only for ties.
        return if (result == 0) {
            val selectorResultA = (a as CartItemUi).isOffer
            val selectorResultB = (b as CartItemUi).isOffer
            return compareValues(
                    if (selectorResultA) 1 else 0,
                    if (selectorResultB) 1 else 0
                    )
        } else result
    }
}
