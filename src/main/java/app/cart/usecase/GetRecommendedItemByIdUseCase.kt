package app.cart.usecase

import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.order.cart.ICartItem

/**
 * Finds one of the cart's current recommended items by its local id.
 */
interface GetRecommendedItemByIdUseCase {
    fun getRecommendedItem(id: LocalId): ICartItem
}
