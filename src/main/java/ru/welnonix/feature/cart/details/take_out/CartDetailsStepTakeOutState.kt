package ru.welnonix.feature.cart.details.take_out

/**
 * The defaults give an empty state, with no types and no cooking time text.
 */
data class CartDetailsStepTakeOutState(
    val types: List<Any> = emptyList(),
    val startCookingTimeString: String = "",
)
