package app.cart.command

import ru.welnonix.domain.model.order.cart.CartChangeContentLocal

/**
 * Applies an increment or decrement of a cart item and returns what changed locally.
 */
interface CartChangeAction {

    fun applyCommand(command: CartCommand): CartChangeContentLocal
}
