/*
 * Acts as a bound one-argument function that forwards each cart change result status to
 * handleAddDishToCartRequest on the DishDetailsVm it was built with.
 */
package ru.welnonix.feature.menu.dish_details

import kotlin.jvm.internal.FunctionReference
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus

internal class AddDishToCartHandler(receiver: Any) : FunctionReference(
    1,
    receiver,
    DishDetailsVm::class.java,
    "handleAddDishToCartRequest",
    "handleAddDishToCartRequest(Lru/welnonix/domain/model/order/cart/CartChangeResultStatus;)V",
    0
), Function1<CartChangeResultStatus, Any?> {
    override fun invoke(p1: CartChangeResultStatus) = accept(p1)

    fun accept(p0: CartChangeResultStatus) {
        (this.receiver as DishDetailsVm).handleAddDishToCartRequest(p0)
    }
}
