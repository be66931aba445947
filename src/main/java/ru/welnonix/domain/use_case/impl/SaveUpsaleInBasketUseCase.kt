/*
 * Reconciles the basket with an edited upsale dish by comparing its new count with oldCount and
 * then adding, incrementing, replacing or decrementing through BasketInteractor. Every basket
 * change runs synchronously inside invoke, and only the final status is wrapped in a Single. Items
 * are matched by dish code against each order item's root commodity.
 */
package ru.welnonix.domain.use_case.impl

import io.reactivex.Single

import javax.inject.Inject

import usecase.SaveUpsaleUseCase

import ru.welnonix.domain.interactor.basket.BasketInteractor
import ru.welnonix.domain.model.common.ILocalId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.basket.BasketChangeResultStatus

class SaveUpsaleInBasketUseCase @Inject constructor(
    private val basketInteractor: BasketInteractor
) : SaveUpsaleUseCase {

    override fun invoke(
        dish: IDish,
        parentCode: String,
        oldCount: Int,
        containsModifiers: Boolean
    ): Single<BasketChangeResultStatus> {
        // Example: with oldCount 2, a dish.count of 5 increments by 3, a count of 2 replaces the
        // item, and a count of 1 decrements by 1. An oldCount of 0 always adds, whatever
        // dish.count is.
        val result = when {
            oldCount == 0 -> addToBasketAsUpsale(dish, parentCode)
            dish.count > oldCount -> incrementCountInBasket(dish, containsModifiers, oldCount, parentCode)
            dish.count == oldCount -> replaceInBasketWithNewData(dish, oldCount, parentCode)
            else -> decrementCountInBasket(dish, oldCount - dish.count)
        }
        // The basket has already changed by this point, so the Single only carries the result and
        // delays no work.
        return Single.just(result)
    }

    private fun addToBasketAsUpsale(dish: IDish, parentCode: String) =
        basketInteractor.saveOldAdaptedGood(dish, dish.count, parentCode, true)

    /**
     * If no item has this dish code, nothing is removed and the result is NONE.
     */
    private fun decrementCountInBasket(dish: IDish, countToTake: Int): BasketChangeResultStatus {
        return getItemFromBasket(dish)?.let { item ->
            basketInteractor.decrementBasketItem(item, countToTake)
                .changeStatus
        } ?: BasketChangeResultStatus.NONE
    }

    private fun incrementCountInBasket(
        dish: IDish,
        containsModifiers: Boolean,
        oldCount: Int,
        parentCode: String
    ): BasketChangeResultStatus {
        return getItemFromBasket(dish)?.let { item ->
            if (containsModifiers) {
                // With modifiers, the entry is removed and added again rather than having its
                // count raised, so the new dish data replaces the old.
                replaceInBasketWithNewData(dish, oldCount, parentCode)
            } else {
                basketInteractor.incrementBasketItem(item, dish.count - oldCount)
                    .changeStatus
            }
        } ?: BasketChangeResultStatus.NONE
    }

    private fun replaceInBasketWithNewData(dish: IDish, oldCount: Int, parentCode: String): BasketChangeResultStatus {
        // The status of the removal is ignored. The add runs even when no matching item was found,
        // and its status is the one returned.
        decrementCountInBasket(dish, oldCount)
        return addToBasketAsUpsale(dish, parentCode)
    }

    private fun getItemFromBasket(dish: IDish): ILocalId? {
        // Only the first item with a matching code is used.
        return basketInteractor.orderItems.firstOrNull { it.rootCommodity.dishCode == dish.code }?.localId
    }
}
