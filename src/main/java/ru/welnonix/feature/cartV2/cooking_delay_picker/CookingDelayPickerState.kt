/*
 * Picker screen state: raw slot times, their display labels and the preselected row index.
 */
package ru.welnonix.feature.cartV2.cooking_delay_picker

import org.joda.time.DateTime
import state.ViewState

data class CookingDelayPickerState(
    val cookingDelayList: List<DateTime>,
    val cookingDelayListUi: List<String>,
    val selectedTimeIndex: Int
) : ViewState
