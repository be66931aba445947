package ru.welnonix.refactor.tmp.order

import ru.welnonix.refactor.tmp.ILocalId

/**
 * Outcome of a change to the basket: what happened, and the item it happened to (the merged item
 * when an added one joined an existing line).
 */
class BasketChangeResult(
    var status: BasketChangeResultStatus = BasketChangeResultStatus.NONE,
    var localId: ILocalId? = null
)
