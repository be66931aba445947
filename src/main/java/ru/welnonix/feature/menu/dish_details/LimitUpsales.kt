/*
 * Reducer that keeps at most the first 12 upsale dishes, so 20 given dishes become 12.
 */
package ru.welnonix.feature.menu.dish_details

import dishdetailsstate.DishDetailsState
import ru.welnonix.domain.model.menu.IDish

internal class LimitUpsales(
    private val upsales: List<IDish>
) : (DishDetailsState) -> DishDetailsState {
    override fun invoke(state: DishDetailsState) = state.copy(upsales = upsales.take(12))
}
