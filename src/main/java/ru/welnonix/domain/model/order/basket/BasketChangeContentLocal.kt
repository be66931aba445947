/*
 * Mutable basket-change result: status starts at NONE; the updated element's local id stays null
 * until setLocalId.
 */
package ru.welnonix.domain.model.order.basket

import ru.welnonix.domain.model.common.ILocalId

class BasketChangeContentLocal {
    fun setLocalId(id: ILocalId) {
        _updatedElementId = id
    }

    val localId: ILocalId?
        get() = _updatedElementId

    var changeStatus: BasketChangeResultStatus = BasketChangeResultStatus.NONE
    private var _updatedElementId: ILocalId? = null
}
