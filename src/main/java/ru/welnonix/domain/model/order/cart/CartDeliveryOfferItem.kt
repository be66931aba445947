/*
 * Delivery offer shown as a common cart item: availability, minimum order sum, whether it is
 * reached, remaining amount and whether it is applied.
 */
package ru.welnonix.domain.model.order.cart

import ru.welnonix.domain.model.common.LocalId

data class CartDeliveryOfferItem(
    override val localId: LocalId,

    val id: Long,
    val code: Long,
    val title: String,
    val image: String?,
    val isAvailable: Boolean,
    val minOrderSum: Long,
    val isMinSumReached: Boolean,
    val remainingOrderSum: Long,
    val isApplied: Boolean
) : ICartCommonItem
