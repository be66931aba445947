/*
 * Wraps a list of full dish details in DishTasteState.Success as it is, so an empty list still
 * gives Success.
 */
package ru.welnonix.feature.menu.dish_details

import ru.welnonix.domain.model.menu.dish_details.DishTasteState
import ru.welnonix.domain.model.menu.dish_details.FullDishDetails

private object TasteStateMapper : Function1<List<FullDishDetails>, DishTasteState.Success> {

    override fun invoke(it: List<FullDishDetails>) = DishTasteState.Success(it)
}
