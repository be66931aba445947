/*
 * Declares the close event and the promo request states: loading, a loaded promo, or a message
 * variant that holds either text or nothing.
 */
package ru.welnonix.feature.menu.delivery_offer

import events.ViewEvent

import ru.welnonix.model.api.api_interface.IPromo

sealed interface DeliveryOfferAction : ViewEvent {
    data object CloseScreen : DeliveryOfferAction

    sealed interface PromoRequestState {
        data object Loading : PromoRequestState
        data class Success(val promo: IPromo) : PromoRequestState
        sealed class PromoMessageState : PromoRequestState {
            data class InfoMessage(val text: String) : PromoMessageState()
            data object None : PromoMessageState()
        }
    }
}
