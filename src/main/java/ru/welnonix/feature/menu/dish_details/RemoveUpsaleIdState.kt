/*
 * Reducer that returns a copy of the state with the upsale dish's public id removed from
 * upsaleIds, the reverse of AddUpsaleIdState.
 */
package ru.welnonix.feature.menu.dish_details

import uistate.DishDetailsState
import ru.welnonix.domain.model.menu.IDish

private class RemoveUpsaleIdState(
    private val upsaleDish: IDish
) : Function1<DishDetailsState, DishDetailsState> {

    override fun invoke(it: DishDetailsState) = it.copy(
        upsaleIds = it.upsaleIds - upsaleDish.getPublicId()
    )
}
