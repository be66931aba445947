package peldanor

import ru.welnonix.domain.model.order.cart.ICartItem

/**
 * Records the price of an item put into the cart, for the cart's price-change history.
 */
interface CartItemPriceHistoryUseCase {
    fun trackCartItem(item: ICartItem)
}
