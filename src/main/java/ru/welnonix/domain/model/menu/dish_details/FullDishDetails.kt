/*
 * Per-dish detail state in which every variant keeps its dish, so a list can show each entry while
 * its info loads or fails.
 */
package ru.welnonix.domain.model.menu.dish_details

import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IDishInfo

sealed class FullDishDetails {

    abstract val dish: IDish
    abstract val dishInfo: IDishInfo?

    data class Loading(
        override val dish: IDish,
        override val dishInfo: IDishInfo? = null
    ) : FullDishDetails()

    data class Success(
        override val dish: IDish,
        override val dishInfo: IDishInfo? = null
    ) : FullDishDetails()

    data class Error(
        override val dish: IDish,
        val cause: Throwable
    ) : FullDishDetails() {
        // Error holds a cause instead of info, so its dishInfo is always null.
        override val dishInfo: IDishInfo?
            get() = null
    }

    /**
     * Swaps only the dish, keeping the subtype and its other fields: an Error keeps its cause, a
     * Success its dishInfo.
     */
    fun copy(newDish: IDish): FullDishDetails {
        return when (this) {
            is Loading -> copy(dish = newDish)
            is Success -> copy(dish = newDish)
            is Error   -> copy(dish = newDish)
        }
    }
}
