package ru.welnonix.feature.menu.favorites

import ru.welnonix.domain.model.favorites.FavoriteDishesUpdateRequestState
import ru.welnonix.domain.model.menu.IBaseMenuItem
import state.ViewState

/**
 * Data class, so each update yields a new snapshot of list and request state.
 */
internal data class FavoritesState(
    val menuItemList: List<IBaseMenuItem>,
    val updateRequestState: FavoriteDishesUpdateRequestState,
) : ViewState
