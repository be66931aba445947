/*
 * Supplies the cart service's current order items each time it is invoked.
 */
package app.cart.adapter

import app.callbacks2.ItemsProvider
import app.cart.storage.CartService

class CartItemsQueryImpl(
    private val cartRepository: CartService
) : ItemsProvider {

    override fun invoke() = cartRepository.orderItems
}
