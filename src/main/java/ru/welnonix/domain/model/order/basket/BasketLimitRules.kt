/*
 * Checks adds and quantity increments against a price limit and a count limit, using the passed
 * repository's totalSum and orderItems; price is tested first, so breaking both returns
 * RULE_MAX_PRICE_EXCEEDED, and passing returns NONE.
 */
package ru.welnonix.domain.model.order.basket

import W4.h_2
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice

class BasketLimitRules(private val priceLimit: IPrice?, val basketMaxCountLimit: Int) {

    fun checkRulesForAdd(
        basketRepository: h_2,
        basketItem: IBasketItem
    ): BasketChangeResultStatus {
        // Sums item counts across all order items; an empty basket gives 0.
        val actualBasketElementCount =
            basketRepository.orderItems.map { it.count }.foldRight(0) { count, sum -> sum + count }
        return when {
            isMaxPriceExceeded(
                basketRepository.totalSum,
                basketItem.summaryPrice
            ) -> BasketChangeResultStatus.RULE_MAX_PRICE_EXCEEDED
            // The limit is inclusive: with limit 99 and 97 items, adding 2 passes and adding 3
            // fails.
            basketMaxCountLimit < actualBasketElementCount + basketItem.count ->
                BasketChangeResultStatus.RULE_MAX_COUNT_EXCEEDED
            else -> BasketChangeResultStatus.NONE
        }
    }

    fun checkRulesForIncrement(
        basketRepository: h_2, basketItem: IBasketItem, elementIncrement: Int
    ): BasketChangeResultStatus {
        val actualBasketElementCount =
            basketRepository.orderItems.map { it.count }.foldRight(0) { count, sum -> sum + count }
        // Per-unit price times the increment: summary 900 for count 3 and increment 2 gives
        // 900/3*2 = 600; integer division truncates.
        val summaryPriceElementIncrement =
            GeneralPrice(basketItem.summaryPrice.actualPriceAsLong / basketItem.count * elementIncrement)
        return when {
            isMaxPriceExceeded(
                basketRepository.totalSum,
                summaryPriceElementIncrement
            ) -> BasketChangeResultStatus.RULE_MAX_PRICE_EXCEEDED
            basketMaxCountLimit < actualBasketElementCount + elementIncrement -> BasketChangeResultStatus.RULE_MAX_COUNT_EXCEEDED
            else -> BasketChangeResultStatus.NONE
        }
    }

    /**
     * True when priceLimit is below the summed prices; with no prices passed it is false.
     */
    private fun isMaxPriceExceeded(vararg prices: IPrice): Boolean {
        return if (prices.isNotEmpty()) {
            priceLimit!!.actualPriceAsLong < prices.map { price -> price.actualPriceAsLong }.sum()
        } else false
    }

    /**
     * A null limit is reported as a zero price.
     */
    fun getBasketMaxPriceLimit(): IPrice {
        return priceLimit ?: GeneralPrice(0)
    }

    companion object {
        private const val DEFAULT_MAX_COUNT = 99
        private const val DEFAULT_MAX_PRICE = 1000000L

        /**
         * Builds a new instance on each access, with price limit 1000000 and count limit 99.
         */
        @JvmStatic
        val DEFAULT: BasketLimitRules
            get() = BasketLimitRules(
                GeneralPrice(DEFAULT_MAX_PRICE),
                DEFAULT_MAX_COUNT
            )
    }
}
