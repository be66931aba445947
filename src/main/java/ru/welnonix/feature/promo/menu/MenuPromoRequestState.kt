/*
 * Describes the result of loading one promo: still loading, success carrying the promo, or one of
 * three error variants, two of which carry display text.
 */
package ru.welnonix.feature.promo.menu

import ru.welnonix.model.api.api_interface.IPromo

sealed class MenuPromoRequestState {
    object LoadingState : MenuPromoRequestState()

    sealed class ErrorState : MenuPromoRequestState() {
        data class InfoMessage(val text: String) : ErrorState()
        object NoResults : ErrorState()

        data class ErrorMessage(
            val text: String,
            val description: String,
        ): ErrorState()
    }

    data class Success(
        val promo: IPromo
    ) : MenuPromoRequestState()
}
