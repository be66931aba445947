/*
 * Holds the favorites screen's menu list items together with the state of the favorites update
 * request.
 */
package ru.welnonix.feature.menu.favorites

import ru.welnonix.domain.model.favorites.FavoriteDishesUpdateRequestState
import ru.welnonix.feature.menu.list.items.MenuListItem as IBaseMenuItem
import state.ViewState

data class FavoritesState(
    val menuItemList: List<IBaseMenuItem>,
    val updateRequestState: FavoriteDishesUpdateRequestState,
) : ViewState
