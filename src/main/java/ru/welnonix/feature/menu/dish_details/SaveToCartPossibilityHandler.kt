/*
 * Bound arity-one function that forwards a Throwable to handleCheckPossibilitySaveToCart on the
 * DishDetailsVm receiver; the cast in accept throws if the receiver is of another type.
 */
package ru.welnonix.feature.menu.dish_details

import kotlin.jvm.internal.FunctionReference

internal class SaveToCartPossibilityHandler(receiver: Any) : FunctionReference(
    1, receiver, DishDetailsVm::class.java,
    "handleCheckPossibilitySaveToCart",
    "handleCheckPossibilitySaveToCart(Ljava/lang/Throwable;)V",
    0
),
    Function1<Throwable, Any?> {
    override fun invoke(p1: Throwable) = accept(p1)

    fun accept(p0: Throwable) {
        (this.receiver as DishDetailsVm).handleCheckPossibilitySaveToCart(p0)
    }
}
