/*
 * For items the wrapped comparator ranks equal, orders them by a key taken from the presenter's
 * recommendationAdditionTimeMap by localId, from largest to smallest.
 */
package ru.welnonix.feature.cart.my_order

import cart.CartItemUi

// Among otherwise equal items, recommended ones added later come first
class CartMyOrderStepPresenterCartUiThenByDescending<T>(private val comparator: Comparator<T>, private val it: CartMyOrderStepPresenter) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val result = comparator.compare(a, b)
        return if (result == 0) {
            val selectorResultB = (b as CartItemUi).isFromRecommends
            // A recommended item's key is its map entry, which is null if there is no entry; any
            // other item's key is the Boolean true.
            val selectorResultaRcmman = if (selectorResultB) it.recommendationAdditionTimeMap[b.localId] as Comparable<*>? else !selectorResultB
            val selectorResultA = (a as CartItemUi).isFromRecommends
            val selectorResultARcman = (if (selectorResultA) it.recommendationAdditionTimeMap[a.localId] as Comparable<*>? else !selectorResultA)
            // b's key is passed first, so a larger key sorts earlier (200 before 100), and an item
            // whose key is null sorts after one that has a key.
            compareValues(
                selectorResultaRcmman,selectorResultARcman

            )

        } else result
    }
}
