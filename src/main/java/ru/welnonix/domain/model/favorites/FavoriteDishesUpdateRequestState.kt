/*
 * Status of a favorites update request. isReadyForMenu is true once the request has finished,
 * including on Error; Loading and Undefined give false.
 */
package ru.welnonix.domain.model.favorites

sealed class FavoriteDishesUpdateRequestState {
    companion object {
        val FavoriteDishesUpdateRequestState.isReadyForMenu: Boolean
            get() = this is Success || this is Error
    }

    data object Loading : FavoriteDishesUpdateRequestState()
    data object Success : FavoriteDishesUpdateRequestState()
    data class Error(val throwable: Throwable) : FavoriteDishesUpdateRequestState()
    data object Undefined : FavoriteDishesUpdateRequestState()
}
