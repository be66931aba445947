/*
 * Orders cart items so that items from recommendations come first.
 */
package ru.welnonix.feature.cart.my_order

import cart.CartItemUi

class CartMyOrderStepPresenterCartUiCompareBy<T>:Comparator<T> {
    /**
     * Negating isFromRecommends maps a recommended item to false, and compareValues puts false
     * before true.
     */
    override fun compare(a: T, b: T): Int = compareValues(!(a as CartItemUi).isFromRecommends, !(b as CartItemUi).isFromRecommends)
}
