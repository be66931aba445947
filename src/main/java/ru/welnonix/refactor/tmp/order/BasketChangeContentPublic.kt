package ru.welnonix.refactor.tmp.order

import ru.welnonix.refactor.tmp.IPublicId

/**
 * A change of the basket as the screens that show quantities see it: its status and the public
 * ids of the goods whose counts changed.
 */
class BasketChangeContentPublic {

    var status: BasketChangeResultStatus = BasketChangeResultStatus.OK

    var itemIds: List<IPublicId> = ArrayList()
}
