package ru.welnonix.feature.cart.pay

import java.util.Optional

/**
 * Any amount may be absent. syrovel is stored but has no getter.
 */
class CartPriceSummary(
    private val totalPrice: Optional<Int>,
    private val totalPriceWithDiscount: Optional<Int>,
    private val bonus: Optional<Int>,
    private val syrovel: Optional<Int>
) {
    fun getTotalPrice(): Optional<Int> {
        return totalPrice
    }

    fun getTotalPriceWithDiscount(): Optional<Int> {
        return totalPriceWithDiscount
    }

    fun getBonus(): Optional<Int> {
        return bonus
    }
}
