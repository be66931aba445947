/*
 * Mutable holder of the basket's enabled flag and total sum behind IBasketCount. Both values are
 * set at construction and later replaced only through the setters.
 */
package ru.welnonix.model.api.api_impl

import ru.welnonix.model.api.api_interface.IBasketCount

class BasketState(private var isBasketEnabled: Boolean, private var basketTotalSum: Long) : IBasketCount {
    override fun getBasketTotalSum(): Long {
        return basketTotalSum
    }

    override fun isBasketEnabled(): Boolean {
        return isBasketEnabled
    }

    override fun setBasketEnabled(isBasketEnabled: Boolean) {
        this.isBasketEnabled = isBasketEnabled
    }

    /**
     * Stores any Long as given, including zero or negative, without checking it.
     */
    override fun setBasketTotalSum(basketTotalSum: Long) {
        this.basketTotalSum = basketTotalSum
    }

    override fun toString(): String {
        return "BasketState{" +
                "mIsBasketEnabled=" + isBasketEnabled +
                ", mBasketTotalSum=" + basketTotalSum +
                '}'
    }
}
