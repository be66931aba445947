/*
 * Wraps a FullDish either as a success or as an error that carries its cause, so callers keep the
 * dish data even when loading failed.
 */
package ru.welnonix.domain.model.menu.dish_details

import ru.welnonix.domain.model.menu.IDish

sealed class DishWithInfoResult {
    abstract val data: FullDish

    /**
     * Replaces only the dish and keeps dishInfo, the variant and any cause.
     */
    fun copy(newDish: IDish): DishWithInfoResult {
        return when (this) {
            is Success -> Success(data.copy(dish = newDish))
            is Error -> Error(data.copy(dish = newDish), cause)
        }
    }

    data class Success(
        override val data: FullDish
    ) : DishWithInfoResult()

    data class Error(
        override val data: FullDish,
        val cause: Throwable
    ) : DishWithInfoResult()
}
