package ru.welnonix.feature.menu.dish_details.model

/**
 * The sizes block of the dish details: one item per size, the chosen one selected. The id is the
 * same for every instance, so a new set of sizes rebinds the same row.
 */
data class DishSizesUi(
    val sizes: List<SizeItem>,
    val id: String = "DISH_SIZES",
)
