/*
 * Pairs a `DishSize` with display name and selection state.
 */
package ru.welnonix.feature.menu.dish_details.model

import ru.welnonix.domain.model.menu.DishSize

data class SizeItem(
    val size: DishSize,
    val name: String,
    val isSelected: Boolean,
)
