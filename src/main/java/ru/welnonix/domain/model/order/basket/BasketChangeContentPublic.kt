/*
 * Mutable change result: status defaults to OK, plus public ids of quantity-updated elements.
 */
package ru.welnonix.domain.model.order.basket

import ru.welnonix.domain.model.common.IPublicId

class BasketChangeContentPublic {
    var changeStatus: BasketChangeResultStatus = BasketChangeResultStatus.OK

    var quantityUpdatedElements: List<IPublicId> = mutableListOf()
}
