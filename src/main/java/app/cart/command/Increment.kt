/*
 * Command asking the cart interactor to increment an item by count.
 */
package app.cart.command

import ru.welnonix.domain.model.common.LocalId

data class Increment(
    val id: LocalId,
    val count: Int
) : CartCommand(id, count)
