/*
 * Handles the popup's two button actions. Each one first sends an analytics event through
 * AnalyticsCommander and then tells the view, via Moxy's viewState, to navigate or close.
 */
package ru.welnonix.feature.delivery.widget.autofill.restaurant

import analytics.AnalyticsCommander
import events.ChangeRestaurantEvent
import events.NearestRestaurantSelectedEvent
import moxy.InjectViewState
import moxy.MvpPresenter
import restaurant.GetCurrentRestaurantUseCase
import javax.inject.Inject

@InjectViewState
class AutofillNearestRestaurantPresenter @Inject constructor(
    private val analyticsCommander: AnalyticsCommander,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
): MvpPresenter<AutofillNearestRestaurantView>() {

    fun onChangeRestaurantClicked() {
        analyticsCommander.triggerEvent(ChangeRestaurantEvent(), ChangeRestaurantEvent::class)
        viewState.startToChangeRestaurant()
    }

    fun onNearestRestaurantSelected() {
        // The restaurant logged here comes from the use case, not from the popup's arguments. Its
        // address and id go into the event.
        val currentRestaurant = getCurrentRestaurantUseCase()
        analyticsCommander.triggerEvent(
            NearestRestaurantSelectedEvent(
                address = currentRestaurant.address,
                restaurantId = currentRestaurant.id
            ),
            NearestRestaurantSelectedEvent::class
        )
        // Closing comes after the event is triggered, so the event is sent before the popup is
        // dismissed.
        viewState.closeScreen()
    }
}
