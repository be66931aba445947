/*
 * Holds one result per dish; hasOptions is true only for two or more.
 */
package ru.welnonix.domain.model.menu.dish_details

data class DishWithOptionsResult(
    val dishesResults: List<DishWithInfoResult>
) {
    val hasOptions: Boolean
        get() = dishesResults.size > 1
}
