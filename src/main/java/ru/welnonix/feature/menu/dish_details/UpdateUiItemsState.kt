/*
 * Reducer that delegates to DishDetailUiItemsMapper.updateUiItems, which builds the new state from
 * the old one.
 */
package ru.welnonix.feature.menu.dish_details

import feature.menu.dishdetails.DishDetailsState
import ru.welnonix.feature.menu.dish_details.model.DishDetailUiItemsMapper

private object UpdateUiItemsState : Function1<DishDetailsState, DishDetailsState> {

    override fun invoke(oldState: DishDetailsState) = DishDetailUiItemsMapper.updateUiItems(
        state = oldState
    )
}
