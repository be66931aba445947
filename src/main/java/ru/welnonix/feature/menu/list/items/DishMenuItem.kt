/*
 * Holds a dish row's display values next to the raw domain dish, and derives the heart state and
 * the favourite origin from them.
 */
package ru.welnonix.feature.menu.list.items

import ru.welnonix.domain.model.favorites.FavoriteDish
import ru.welnonix.domain.model.favorites.FavoriteDishState
import ru.welnonix.domain.model.menu.DishOptionType
import ru.welnonix.domain.model.menu.IDish

data class DishMenuItem(
    val id: Long,
    val name: String,
    val weight: String,
    val unitValue: String,
    val imageUrl: String,
    val price: String,
    val isDefaultPrice: Boolean,
    val cartAmountBadge: Int,
    val restrictionType: DishAvailability2,
    val dishOptionType: DishOptionType,
    val isFavorite: Boolean,
    val isHeartLoading: Boolean,
    val showHeart: Boolean,
    val rawIDish: IDish,
    val tasteCount: Int?,
    val isTasteCountShimmerVisible: Boolean,
) : MenuListItem() {

    fun getRawDish(): IDish {
        return rawIDish
    }

    /**
     * The loading flag outranks the favourite flag, so isHeartLoading=true with isFavorite=false
     * gives Loading(false), which carries the flag into the loading state.
     */
    val favoriteState: FavoriteDishState
        get() = when {
            isHeartLoading -> {
                FavoriteDishState.Loading(isFavorite)
            }

            isFavorite -> {
                FavoriteDishState.Favorite
            }

            else -> {
                FavoriteDishState.NotFavorite
            }
        }

    /**
     * Checks the raw dish's runtime type, independent of the isFavorite flag.
     */
    val isFavoriteDish: Boolean
        get() = rawIDish is FavoriteDish
}
