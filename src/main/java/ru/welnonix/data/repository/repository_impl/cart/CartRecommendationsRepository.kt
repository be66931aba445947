/*
 * Holds the latest recommended cart items in memory, keyed by local id, so one can be looked up
 * later by id. Each set call replaces the whole map.
 */
package ru.welnonix.data.repository.repository_impl.cart

import app.cart.storage.RecommendedItemsStore

import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.order.cart.ICartItem

class CartRecommendationsRepository : RecommendedItemsStore {

    private val currentRecommendedItems = HashMap<LocalId, ICartItem>()

    override fun getRecommendedItemById(id: LocalId): ICartItem? {
        return currentRecommendedItems[id]
    }

    override fun setCurrentRecommendedItems(items: List<ICartItem>) {
        currentRecommendedItems.clear()
        // If two items share a localId, associateBy keeps the later one.
        currentRecommendedItems.putAll(items.associateBy { it.localId })
    }

    companion object {
        const val MAX_RECOMMENDED_ITEMS = 10
    }
}
