/*
 * Command asking the cart interactor to decrement an item by count.
 */
package app.cart.command

import ru.welnonix.domain.model.common.LocalId

data class Decrement(
    val id: LocalId,
    val count: Int
) : CartCommand(id, count)
