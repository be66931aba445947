package ru.welnonix.feature.cartV2.cooking_delay_picker

import events.ViewEvent

/**
 * One-shot events of the cooking time picker; Result goes out before Close.
 */
sealed class CookingDelayPickerEvent : ViewEvent {
    data class Result(val result: CookingDelayPickerResult) : CookingDelayPickerEvent()
    data object Close : CookingDelayPickerEvent()
}
