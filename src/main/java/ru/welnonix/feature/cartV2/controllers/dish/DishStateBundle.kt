package ru.welnonix.feature.cartV2.controllers.dish

/**
 * The part of the cart state that every dish row depends on: the order type, whether prices are
 * being checked and whether a promocode is applied.
 */
data class DishStateBundle(
    val isDelivery: Boolean,
    val isOrderCheckInProgress: Boolean,
    val isPromocodeApplied: Boolean,
)
