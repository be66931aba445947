/*
 * Turns the available cart items into pairs of root commodity public id and selected taste,
 * skipping anything the provider returns that is not an ICartItem.
 */
package ru.welnonix.domain.use_case.analytics.impl

import tasteanalytics.GetOrderDishIdToTasteListUseCase2
import app.callbacks2.ListProvider
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.order.cart.ICartItem

class GetOrderDishIdToTasteListUseCase (
    private val getAvailableCartItemsUseCase: ListProvider
) : GetOrderDishIdToTasteListUseCase2 {

    /**
     * Order and duplicates follow the provider's list, and the taste may be null.
     */
    override fun invoke(): List<Pair<IPublicId, DishTaste?>> =
        getAvailableCartItemsUseCase().filterIsInstance<ICartItem>().map { it.rootCommodity.publicId to it.taste  }
}
