package ru.welnonix.refactor.tmp.order

import ru.welnonix.mapper.business.BusinessToViewDishMapper
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper

/**
 * The outcome of checking the items of a history order before they go to the basket again: the
 * items that can be ordered as they were, those the check found changed or unavailable, and those
 * the check did not reach.
 */
class CheckPriceResult {

    private val successes: MutableList<BasketItem> = ArrayList()
    private val processed: MutableList<BasketItem> = ArrayList()
    private val unprocessed: MutableList<BasketItem> = ArrayList()

    fun addSuccess(item: BasketItem) {
        successes.add(item)
    }

    fun addProcessed(item: BasketItem) {
        processed.add(item)
    }

    fun addUnprocessed(item: BasketItem) {
        unprocessed.add(item)
    }

    fun hasSuccesses(): Boolean = successes.isNotEmpty()

    /**
     * True when every item passed the check.
     */
    val isUnchanged: Boolean
        get() = processed.isEmpty() && unprocessed.isEmpty()

    /**
     * The items that did not pass, in the order of the history order, for the "order changed" list.
     */
    val items: List<BasketItemWrapper>
        get() = BusinessToViewDishMapper.getBasketUIWrappers(processed + unprocessed)
}
