package cartitems

import ru.welnonix.domain.model.order.cart.ICartItem

/**
 * The items of the cart as they stand now, in the order the cart shows them.
 */
interface CartUiItemsProvider {
    operator fun invoke(): List<ICartItem>
}
