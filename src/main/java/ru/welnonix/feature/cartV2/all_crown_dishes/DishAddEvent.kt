/*
 * Events this screen's view model sends for its view to handle.
 */
package ru.welnonix.feature.cartV2.all_crown_dishes

import events.ViewEvent

sealed class DishAddEvent : ViewEvent {

    data class ShowAddToCartMessage(val message: String) : DishAddEvent()
    data object WaitSuccessDishAddReturn : DishAddEvent()

}
