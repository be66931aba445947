/*
 * Returns the items from the injected provider, keeping only those whose isAvailable is true, in
 * their original order.
 */
package ru.welnonix.domain.use_case.cartV2.impl

import app.callbacks2.ItemsProvider
import app.callbacks2.ListProvider
import ru.welnonix.domain.model.order.cart.ICartItem

class GetAvailableCartItemsUseCase constructor(
    private val getCartItemsUseCase: ItemsProvider
) : ListProvider {

    override fun invoke(): List<ICartItem> {
        return getCartItemsUseCase().filter { it.isAvailable }
    }
}
