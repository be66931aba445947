/*
 * Load state of a dish taste list, with its items only on success.
 */
package ru.welnonix.domain.model.menu.dish_details

sealed class DishTasteState {
    data object Loading : DishTasteState()
    data object Error : DishTasteState()
    data class Success(val items: List<FullDishDetails>) : DishTasteState()
}
