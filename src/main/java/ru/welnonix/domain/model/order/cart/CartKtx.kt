/*
 * Gives the count of the first cart line whose root commodity matches a dish id, or 0 when none
 * matches.
 */
package ru.welnonix.domain.model.order.cart

import ru.welnonix.domain.model.common.IId

fun List<ICartItem>.getCountBy(dishId: IId): Int {
    return firstOrNull { it.rootCommodity.publicId.toLong() == dishId.value as Long }?.rootCommodityCount
        ?: 0
}
