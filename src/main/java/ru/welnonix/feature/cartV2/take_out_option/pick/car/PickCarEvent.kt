/*
 * Declares the single view event, ClosePopup, that the car-picking view model emits.
 */
package ru.welnonix.feature.cartV2.take_out_option.pick.car

import events.ViewEvent

sealed class PickCarEvent: ViewEvent {
    data object ClosePopup: PickCarEvent()
}
