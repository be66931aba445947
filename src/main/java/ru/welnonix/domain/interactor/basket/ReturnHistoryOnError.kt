/*
 * Error fallback that ignores the throwable and returns, unchanged, the history list it was built
 * with.
 */
package ru.welnonix.domain.interactor.basket

import ru.welnonix.domain.model.order.basket.IBasketImmutableItem

class ReturnHistoryOnError(
    private val allHistoryItems: List<IBasketImmutableItem>
) : (Throwable) -> List<IBasketImmutableItem> {
    override fun invoke(thr: Throwable): List<IBasketImmutableItem> = allHistoryItems
}
