package ru.welnonix.feature.cart.pay

import java.util.Optional

/**
 * Any amount may be absent. syrovel is stored but has no getter.
 */
class CartPriceSummary(
    private val totalPrice: Optional<String>,
    private val totalPriceWithDiscount: Optional<String>,
    private val bonus: Optional<String>,
    private val syrovel: Optional<String>
) {
    fun getTotalPrice(): Optional<String> {
        return totalPrice
    }

    fun getTotalPriceWithDiscount(): Optional<String> {
        return totalPriceWithDiscount
    }

    fun getBonus(): Optional<String> {
        return bonus
    }
}
