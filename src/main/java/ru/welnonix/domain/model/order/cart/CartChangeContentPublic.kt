/*
 * Public-id cart change result: status defaults to OK, and the updated-element list starts empty.
 */
package ru.welnonix.domain.model.order.cart

import ru.welnonix.domain.model.common.IPublicId

class CartChangeContentPublic {
        var changeStatus: CartChangeResultStatus = CartChangeResultStatus.OK
        var quantityUpdatedElements: List<IPublicId> = ArrayList()
    }
