/*
 * Replaces the store's current recommended cart items with the given list, passing the whole call
 * to the store.
 */
package app.cart2

import app.cart.storage.RecommendedItemsStore
import app.cart.usecase.SetCurrentRecommendedItemsUseCase
import ru.welnonix.domain.model.order.cart.ICartItem

class RecommendedItemsSetter(private val repository: RecommendedItemsStore) : SetCurrentRecommendedItemsUseCase {
    override fun invoke(items: List<ICartItem>) {
        repository.setCurrentRecommendedItems(items)
    }
}
