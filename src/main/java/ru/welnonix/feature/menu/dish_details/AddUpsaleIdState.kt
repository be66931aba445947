/*
 * State reducer that returns a copy of DishDetailsState with the upsale dish's public id added to
 * upsaleIds.
 */
package ru.welnonix.feature.menu.dish_details

import uistate.DishDetailsState
import ru.welnonix.domain.model.menu.IDish

private class AddUpsaleIdState(
    private val upsaleDish: IDish
) : Function1<DishDetailsState, DishDetailsState> {

    override fun invoke(it: DishDetailsState) = it.copy(
        upsaleIds = it.upsaleIds + upsaleDish.getPublicId()
    )
}
