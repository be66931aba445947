/*
 * Mutable result of a local cart change: a status that starts at NONE and an updated element id.
 */
package ru.welnonix.domain.model.order.cart

import ru.welnonix.domain.model.common.LocalId

class CartChangeContentLocal {
        private var _updatedElementId: LocalId? = null
        var changeStatus: CartChangeResultStatus = CartChangeResultStatus.NONE
    /**
     * Null until setLocalId is called.
     */
    val localId: LocalId?
        get() = _updatedElementId

    fun setLocalId(id: LocalId) {
        _updatedElementId = id
    }
}
