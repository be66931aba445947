/*
 * Describes a dish's option setup: its type, title, image, taste and size choices, and id triples.
 */
package ru.welnonix.domain.model.menu

data class DishOptions(
    val type: DishOptionType = DishOptionType.REGULAR,
    val title: String = "",
    val imageUrl: String = "",
    val tastes: List<DishTaste> = listOf(),
    val sizes: List<DishSize> = listOf(),
    val dishOptionIds: List<DishOptionIds> = listOf()
) {
    companion object {
        /**
         * Shared instance with every default: REGULAR, blank strings and empty lists.
         */
        val EMPTY = DishOptions()
    }
}
