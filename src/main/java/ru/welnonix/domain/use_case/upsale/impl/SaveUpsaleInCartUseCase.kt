/*
 * Applies a changed upsale dish quantity to the cart by comparing the dish's new count with its
 * previous count. The comparison chooses an add, an increment, a decrement or a full replacement.
 * Cart lines are located by matching the dish code against the root commodity of current cart
 * items.
 */
package ru.welnonix.domain.use_case.upsale.impl

import app.callbacks2.ItemsProvider
import io.reactivex.Single
import javax.inject.Inject
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus

class SaveUpsaleInCartUseCase @Inject constructor(
    private val cartInteractor: CartInteractor,
    private val getCartItemsUseCase: ItemsProvider,
) : ru.welnonix.domain.use_case.upsale.SaveUpsaleInCartUseCase {
    /**
     * The branch runs when invoke is called, not on subscription. For example, oldCount 2 and
     * count 5 increments by 3, and count 1 decrements by 1. Equal counts re-save the dish, and
     * oldCount 0 adds it.
     */
    override operator fun invoke(
        dish: IDish,
        parentCode: String,
        oldCount: Int,
        containsModifiers: Boolean,
    ): Single<CartChangeResultStatus> =
        Single.just(
            when {
                oldCount == 0 -> addToCartAsUpsale(dish, parentCode)
                dish.count > oldCount -> incrementCountInCart(dish, containsModifiers, oldCount, parentCode)
                dish.count == oldCount -> replaceInCartWithNewData(dish, oldCount, parentCode)
                else -> decrementCountInCart(dish, oldCount - dish.count)
            },
        )

    private fun addToCartAsUpsale(
        dish: IDish,
        parentCode: String,
    ): CartChangeResultStatus =
        cartInteractor.saveOldAdaptedGood(
            dish = dish,
            count = dish.count,
            upsaleParentCode = parentCode,
            isFromRecommends = true,
        )

    /**
     * Dishes with modifiers are replaced instead of incremented. If the cart holds no matching
     * item, the result is NONE.
     */
    private fun incrementCountInCart(
        dish: IDish,
        containsModifiers: Boolean,
        oldCount: Int,
        parentCode: String,
    ): CartChangeResultStatus =
        getItemFromCart(dish)?.let { item ->
            when (containsModifiers) {
                true -> replaceInCartWithNewData(dish, oldCount, parentCode)
                else -> cartInteractor.incrementCartItem(item, dish.count - oldCount).changeStatus
            }
        } ?: CartChangeResultStatus.NONE

    private fun decrementCountInCart(
        dish: IDish,
        count: Int,
    ): CartChangeResultStatus =
        getItemFromCart(dish)?.let { item ->
            cartInteractor.decrementCartItem(item, count).changeStatus
        } ?: CartChangeResultStatus.NONE

    /**
     * Removes oldCount units, then adds the dish again with its full current count. The status of
     * the removal is discarded.
     */
    private fun replaceInCartWithNewData(
        dish: IDish,
        oldCount: Int,
        parentCode: String,
    ): CartChangeResultStatus {
        decrementCountInCart(dish, oldCount)
        return addToCartAsUpsale(dish, parentCode)
    }

    /**
     * Takes the first cart item whose root commodity has the same dish code, or null when none
     * matches.
     */
    private fun getItemFromCart(dish: IDish): LocalId? =
        getCartItemsUseCase().find { item ->
            item.rootCommodity.dishCode == dish.code
        }?.localId
}
