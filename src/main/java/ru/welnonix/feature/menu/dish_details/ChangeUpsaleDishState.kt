/*
 * Swaps the new upsale dish into the state's upsale list wherever an entry has the same public id.
 */
package ru.welnonix.feature.menu.dish_details

import ru.welnonix.domain.model.menu.IDish
import state.DishDetailsState

class ChangeUpsaleDishState(
    private val newUpsale: IDish,
) : (DishDetailsState) -> DishDetailsState {
    override fun invoke(state: DishDetailsState): DishDetailsState =
        state.copy(
            upsales = state.upsales.map {
                // With no matching id the list comes back unchanged, and the order is always kept.
                if (it.getPublicId() == newUpsale.getPublicId()) {
                    newUpsale
                } else {
                    it
                }
            },
        )
}
