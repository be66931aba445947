/*
 * Reducer that sets the option list and the selected id in one copy, so both change in a single
 * update; the list is not checked against the id.
 */
package ru.welnonix.feature.optionsV2

import ui.dishoptions.DishOptionItem
import dishoptionsstate.DishOptionsState
import ru.welnonix.domain.model.common.IId

internal class UpdateDishOptionList(
    private val dishOptionList: List<DishOptionItem>,
    private val dishOptionId: IId
) : (DishOptionsState) -> DishOptionsState {
    override fun invoke(state: DishOptionsState): DishOptionsState = reduceState(state)

    private fun reduceState(state: DishOptionsState): DishOptionsState {
        return state.copy(dishOptionList = dishOptionList, dishOptionId = dishOptionId)
    }
}
