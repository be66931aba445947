package ru.welnonix.refactor.tmp.order

import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.refactor.tmp.repository.BasketRepository2

/**
 * The limits of one order: its highest sum and the highest number of dishes in it. The backend
 * configuration sets them; until then the defaults apply.
 */
class BasketLimitRules(val maxPrice: IPrice, val maxCount: Int) {

    /**
     * Whether [item] may be added to the basket as a whole: the price limit is tested first, so it
     * wins when both break.
     */
    fun checkAddRules(basketRepository: BasketRepository2, item: BasketItem): BasketChangeResultStatus {
        return check(basketRepository, item.calculatePrice().actualPriceAsLong, item.count)
    }

    /**
     * Whether [count] more units of [item], which is already in the basket, fit in the limits.
     */
    fun checkIncrementRules(basketRepository: BasketRepository2, item: BasketItem, count: Int): BasketChangeResultStatus {
        val unitPrice = if (item.count > 0) item.calculatePrice().actualPriceAsLong / item.count else 0L
        return check(basketRepository, unitPrice * count, count)
    }

    private fun check(basketRepository: BasketRepository2, addedPrice: Long, addedCount: Int): BasketChangeResultStatus {
        val basketCount = basketRepository.orderItems.filter { !it.isDeleted }.sumOf { it.count }
        return when {
            maxPrice.actualPriceAsLong < basketRepository.totalSum.actualPriceAsLong + addedPrice ->
                BasketChangeResultStatus.RULE_MAX_PRICE_EXCEEDED
            maxCount < basketCount + addedCount -> BasketChangeResultStatus.RULE_MAX_COUNT_EXCEEDED
            else -> BasketChangeResultStatus.OK
        }
    }

    companion object {
        private const val DEFAULT_MAX_COUNT = 99
        private const val DEFAULT_MAX_PRICE = 1000000L

        @JvmStatic
        fun createDefault(): BasketLimitRules = BasketLimitRules(GeneralPrice(DEFAULT_MAX_PRICE), DEFAULT_MAX_COUNT)
    }
}
