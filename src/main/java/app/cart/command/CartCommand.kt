/*
 * Sealed base for cart commands; its fields are private, so the subclasses expose id and count
 * themselves.
 */
package app.cart.command

import ru.welnonix.domain.model.common.LocalId

sealed class CartCommand(
    private val localId: LocalId,
    private val count: Int
)
