/*
 * Sorts processed cart items into separate lists, and every add method drops null. The total
 * counts only items that succeeded but were not saved. Full success needs the failed and
 * unprocessed lists to be empty.
 */
package ru.welnonix.domain.model.order

import cart.CartItemUi

import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.order.cart.ICartItem

class HistoryProcessingResult {
    private val successButNotSaved = mutableListOf<ICartItem>()
    private val notSuccess = mutableListOf<ICartItem>()
    private val notProcessed = mutableListOf<ICartItem>()
    fun addNotProcessed(item: ICartItem?) {
        item ?: return
        notProcessed.add(item)
    }

    fun addNotSuccess(item: ICartItem?) {
        item ?: return
        notSuccess.add(item)
    }

    private val notSuccessUiWrapperItems = mutableListOf<CartItemUi>()
    val notSuccessUiWrapper get() = notSuccessUiWrapperItems

    fun addNotSuccessUiWrapper(item: CartItemUi?) {
        item ?: return
        notSuccessUiWrapperItems.add(item)
    }

    fun addSuccessNotSaved(item: ICartItem?) {
        item ?: return
        successButNotSaved.add(item)
    }

    /**
     * Sums actual prices as Long, so an empty list gives a GeneralPrice built from 0.
     */
    fun getSuccessTotalPrice(): IPrice {
        return GeneralPrice(successButNotSaved.sumOf { it.summaryPrice.getActualPriceAsLong() })
    }

    /**
     * Ignores the UI wrapper list, so items added only there leave this unchanged.
     */
    val isFullySuccess get() = notSuccess.isEmpty() && notProcessed.isEmpty()
}
