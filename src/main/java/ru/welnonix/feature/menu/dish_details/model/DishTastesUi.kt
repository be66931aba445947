package ru.welnonix.feature.menu.dish_details.model

/**
 * The tastes block of the dish details: one item per taste, with its price against the default
 * taste. The id is the same for every instance, so a new set of tastes rebinds the same row.
 */
data class DishTastesUi(
    val tastes: List<TasteItem>,
    val id: String = "DISH_TASTES",
)
