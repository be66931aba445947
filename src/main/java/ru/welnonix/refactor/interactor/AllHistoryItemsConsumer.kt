/*
 * Rx consumer that appends each BasketItem it receives to the list passed in, which the caller
 * owns and reads afterwards.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.functions.Consumer
import ru.welnonix.refactor.tmp.order.BasketItem

internal class AllHistoryItemsConsumer(private val allHistoryItems: MutableList<BasketItem>) :
    Consumer<BasketItem> {

    @Throws(Exception::class)
    override fun accept(basketItem: BasketItem) {
        allHistoryItems.add(basketItem)
    }

}
