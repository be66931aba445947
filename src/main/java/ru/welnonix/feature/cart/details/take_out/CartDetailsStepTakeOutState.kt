/*
 * Immutable take-out step state holding order type items and a start-cooking-time text, both empty
 * by default.
 */
package ru.welnonix.feature.cart.details.take_out

import takeout.TakeoutOrderTypeItem

data class CartDetailsStepTakeOutState(
    val types: List<TakeoutOrderTypeItem> = emptyList(),
    val startCookingTimeString: String = "",
)
