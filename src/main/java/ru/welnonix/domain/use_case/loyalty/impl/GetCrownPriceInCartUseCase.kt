/*
 * Sums the crown cost of the cart by multiplying each item's crown price by its root commodity
 * count.
 */
package ru.welnonix.domain.use_case.loyalty.impl

import app.cart.storage.CartService
import javax.inject.Inject
import loyalty.GetCrownPriceInCartUseCase2
import ru.welnonix.domain.model.order.cart.ICartItem

class GetCrownPriceInCartUseCase @Inject constructor(
    private val cartRepository: CartService
) : GetCrownPriceInCartUseCase2 {

    /**
     * Total price of products in cart in crowns
     */
    override fun invoke(): Long {
        // An empty cart folds to 0, and items of 50×2 and 30×1 give 130.
        return cartRepository.getOrderItems()
            .fold(0L) { sum: Long, cartItem: ICartItem ->
                val cartItemTotalCrownPrice = cartItem.coronasPrice * cartItem.rootCommodityCount
                sum + cartItemTotalCrownPrice
            }
    }
}
