/*
 * Checks whether adding a line, or raising a line's count, would break the cart's price ceiling or
 * item-count ceiling, and returns a CartChangeResultStatus. Both checks read the current total and
 * lines from the CartService passed in, so they must run before the cart is changed.
 */
package ru.welnonix.domain.model.order.cart

import app.cart.storage.CartService
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice

class CartLimitRules(
    priceLimit: IPrice?,
    val cartMaxCountLimit: Int
) {

    private val cartMaxPriceLimit = priceLimit

    /**
     * Sums the given prices and compares the sum with the limit strictly, so a total equal to the
     * limit passes.
     */
    private fun isMaxPriceExceeded(vararg prices: IPrice): Boolean {
        if (prices.isNotEmpty()) {
            val summedPrice = prices.map { it.actualPriceAsLong }.sum()

            if (cartMaxPriceLimit!!.actualPriceAsLong < summedPrice)
                return true
        }

        return false
    }

    fun checkRulesForAdd(cartRepository: CartService, cartItem: ICartItem): CartChangeResultStatus {
        val currentCount = cartRepository.orderItems.map { it.rootCommodityCount }.sum()

        return when {
            // Price is tested first, so a change that breaks both limits reports the price rule.
            isMaxPriceExceeded(cartRepository.totalSum, cartItem.summaryPrice) -> CartChangeResultStatus.RULE_MAX_PRICE_EXCEEDED
            cartMaxCountLimit < currentCount + cartItem.rootCommodityCount ->  CartChangeResultStatus.RULE_MAX_COUNT_EXCEEDED
            else -> CartChangeResultStatus.NONE
        }
    }

    fun checkRulesForIncrement(cartRepository: CartService, cartItem: ICartItem, increment: Int): CartChangeResultStatus {
        val currentCount = cartRepository.orderItems.map { it.rootCommodityCount }.sum()
        // This is the unit price times the increment, using integer division: a line priced 301
        // with a count of 3 gives 100 per unit, so an increment of 2 costs 200.
        val incrementPrice = cartItem.summaryPrice.actualPriceAsLong / cartItem.rootCommodityCount * increment

        return when {
            isMaxPriceExceeded(cartRepository.totalSum, GeneralPrice(incrementPrice)) -> CartChangeResultStatus.RULE_MAX_PRICE_EXCEEDED
            // With a limit of 99 and 97 items in the cart, an increment of 2 passes and an
            // increment of 3 is refused.
            cartMaxCountLimit < currentCount + increment -> CartChangeResultStatus.RULE_MAX_COUNT_EXCEEDED
            else -> CartChangeResultStatus.NONE
        }
    }

    /**
     * A null limit reads as a zero price.
     */
    fun getCartMaxPriceLimit(): IPrice = cartMaxPriceLimit ?: GeneralPrice(0L)

    companion object {
        private const val DEFAULT_MAX_PRICE = 1_000_000L
        private const val DEFAULT_MAX_COUNT = 99

        @JvmStatic
        val DEFAULT: CartLimitRules
            get() = CartLimitRules(GeneralPrice(DEFAULT_MAX_PRICE), DEFAULT_MAX_COUNT)
    }
}
