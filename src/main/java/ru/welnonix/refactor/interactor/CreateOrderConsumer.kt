/*
 * Side effect run for each created order: it refreshes the stored session id through the parent's
 * interactor and ignores the order.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.functions.Consumer
import ru.welnonix.model.api.api_interface.IMyOrder

internal class CreateOrderConsumer(private val parent: CreateOrderFunction) : Consumer<IMyOrder> {

    @Throws(Exception::class)
    override fun accept(myOrder: IMyOrder) {
        parent.interactor.prefsRepository.updateSessionId()
    }
}
