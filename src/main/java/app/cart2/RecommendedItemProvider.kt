/*
 * Looks up one recommended cart item by its local id. The whole call goes to the recommended items
 * store, which decides what an unknown id gives.
 */
package app.cart2

import app.cart.storage.RecommendedItemsStore
import app.cart.usecase.GetRecommendedItemByIdUseCase
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.order.cart.ICartItem

class RecommendedItemProvider(private val repository: RecommendedItemsStore) : GetRecommendedItemByIdUseCase {
    override fun getRecommendedItem(id: LocalId): ICartItem {
        return repository.getRecommendedItemById(id)
    }
}
