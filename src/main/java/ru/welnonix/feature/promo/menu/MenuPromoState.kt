/*
 * Whole view state of the menu promo screen, which wraps only the request result.
 */
package ru.welnonix.feature.promo.menu

import state.ViewState

data class MenuPromoState(
    val promoRequestState: MenuPromoRequestState
) : ViewState
