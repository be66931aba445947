/*
 * Dispatches a cart command to the interactor's increment or decrement call, passing the item id
 * and count through.
 */
package app.cart.command

import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.order.cart.CartChangeContentLocal

class CartChangeHandler(private val cartInteractor: CartInteractor) : CartChangeAction {
    override fun applyCommand(command: CartCommand): CartChangeContentLocal {
        // Because this when is returned as a value, it must cover every subclass, so a new command
        // needs a branch here.
        return when (command) {
            is Increment -> cartInteractor.incrementCartItem(command.id, command.count)
            is Decrement -> cartInteractor.decrementCartItem(command.id, command.count)
        }
    }
}
