/*
 * Count of the first item matching dishId by public id, else 0.
 */
package ru.welnonix.domain.model.order.basket

import ru.welnonix.domain.model.common.IId

fun List<IBasketImmutableItem>.getCountBy(dishId: IId): Int = this
    .find { it.rootCommodity.publicId.toLong() == dishId.value as Long }?.count ?: 0
