/*
 * Immutable delivery-offer basket entry identified by local id, with optional image and an
 * availability flag.
 */
package ru.welnonix.domain.model.order.basket

import ru.welnonix.domain.model.common.ILocalId

data class BasketDeliveryOfferItem(
    override val localId: ILocalId,
    val id: Long,
    val code: Long,
    val title: String,
    val image: String?,
    val isAvailable: Boolean,
) : IBasketCommonItem
