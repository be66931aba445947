package ru.welnonix.feature.cartV2.cooking_delay_picker

import java.io.Serializable

/**
 * The cooking delay of a take-out order as the cart shows it: a chosen time ("HH:mm"), or no time
 * (cook now): None when the picker reports that no time was applied, Empty when the cart has no
 * valid deferred time.
 */
sealed class CookingDelayItem : Serializable {

    data class Time(val time: String) : CookingDelayItem()

    data object None : CookingDelayItem()

    data object Empty : CookingDelayItem()
}
