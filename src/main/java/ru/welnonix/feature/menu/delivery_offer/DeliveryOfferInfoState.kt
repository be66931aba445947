/*
 * Screen state that holds only the current promo request state.
 */
package ru.welnonix.feature.menu.delivery_offer

import state.ViewState

import ru.welnonix.feature.menu.delivery_offer.DeliveryOfferAction.PromoRequestState

data class DeliveryOfferInfoState(val promoRequestState: PromoRequestState) : ViewState
