package app.cart.usecase

import ru.welnonix.domain.model.order.cart.ICartItem

/**
 * Replaces the cart's current recommended items.
 */
interface SetCurrentRecommendedItemsUseCase {
    operator fun invoke(items: List<ICartItem>)
}
