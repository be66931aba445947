/*
 * Bound arity-one function that hands a list of IDish to handleUpsaleReceived on the DishDetailsVm
 * receiver; the list is passed through unchanged, empty lists included.
 */
package ru.welnonix.feature.menu.dish_details

import kotlin.jvm.internal.FunctionReference
import ru.welnonix.domain.model.menu.IDish

internal class UpsaleReceivedHandler(receiver: Any) : FunctionReference(
    1, receiver, DishDetailsVm::class.java,
    "handleUpsaleReceived",
    "handleUpsaleReceived(Ljava/util/List;)V",
    0
),
    Function1<List<IDish>, Any?> {
    override fun invoke(p1: List<IDish>) = accept(p1)

    fun accept(p0: List<IDish>) {
        (this.receiver as DishDetailsVm).handleUpsaleReceived(p0)
    }
}
