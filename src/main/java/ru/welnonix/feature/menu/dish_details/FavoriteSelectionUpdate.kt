/*
 * Reducer that recomputes isSelectedDishFavorite by checking the favorites bundle for the selected
 * full-details dish id or the selectedDish id.
 */
package ru.welnonix.feature.menu.dish_details

import dishdetailsstate.DishDetailsState
import ru.welnonix.domain.model.favorites.FavoritesBundle

internal class FavoriteSelectionUpdate(
    private val bundle: FavoritesBundle
) : (DishDetailsState) -> DishDetailsState {
    override fun invoke(state: DishDetailsState): DishDetailsState {
        val selectedId = state.dishDetailsBundle().selectedFullDishDetails?.dish?.id
        // The cast requires the bundle to be Available, and an empty favorites list gives false.
        val isSelectedDishFavorite = (bundle as FavoritesBundle.Available).favoriteDishes.any {
            it.id == selectedId || it.id == state.selectedDish()?.id
        }
        return state.copy(isSelectedDishFavorite = isSelectedDishFavorite)
    }
}
