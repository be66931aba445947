/*
 * Answers cart item lookups by local id by delegating straight to the cart service's order-item
 * query.
 */
package app.cart.adapter

import app.callbacks2.CartItemLookup
import app.cart.storage.CartService
import ru.welnonix.domain.model.common.LocalId

class CartItemQueryImpl(
    private val cartRepository: CartService
) : CartItemLookup {
    override fun findCartItem(localId: LocalId) = cartRepository.getOrderItem(localId)
}
