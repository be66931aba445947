/*
 * Models a taste option with image, price difference and selection state.
 */
package ru.welnonix.feature.menu.dish_details.model

import ru.welnonix.domain.model.menu.DishTaste

data class TasteItem(
    val taste: DishTaste,
    val name: String,
    val imageUrl: String,
    val priceDifference: Long,
    val isSelected: Boolean,
)
