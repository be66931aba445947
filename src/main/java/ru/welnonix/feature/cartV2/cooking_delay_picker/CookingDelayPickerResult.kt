/*
 * Picker outcome: the chosen cooking delay plus a flag for a failed selection.
 */
package ru.welnonix.feature.cartV2.cooking_delay_picker

import java.io.Serializable

data class CookingDelayPickerResult(
    val cookingDelay: CookingDelayItem,
    val isError: Boolean,
) : Serializable
