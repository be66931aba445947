/*
 * Answers the cart UI with the order items CartService holds at the moment of each call.
 */
package app.cart.bridge

import app.cart.storage.CartService
import cartitems.CartUiItemsProvider
import ru.welnonix.domain.model.order.cart.ICartItem

class CurrentCartItemsProvider(
    private val cartService: CartService,
) : CartUiItemsProvider {

    override fun invoke(): List<ICartItem> {
        return cartService.orderItems
    }
}
